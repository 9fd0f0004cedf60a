/*
 * Runs a network speed test and plots download and upload samples on two MPAndroidChart line
 * charts. initViews builds an OkHttpClient with 10-second timeouts, routed through a local SOCKS
 * proxy when VpnState.state is 1 and an IP bean exists, and hands it to SpeedTestRunner.
 * setupListeners styles both charts, seeds the label lists, launches SpeedTestStarter in the
 * lifecycle scope and shows the country. The draw methods rebuild each chart from its value list,
 * using the list index as x. onDestroy stops the runner. setupListeners reads binding, which
 * initViews assigns.
 */
package com.brameria.dev.fastconnect;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.action.SpeedTestAction;
import app.action.SpeedTestStarterKt;
import app.action.SpeedTestRunner;

import app.binding.SpeedTestBinding;

import ui.ScreenHelpers;
import com.brameria.dev.fastconnect.base.BaseActivity;
import com.brameria.dev.fastconnect.beans.IPAddressBean;
import com.brameria.dev.fastconnect.ui.widget.round.RoundTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.ixlanix.superconnect.R;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Intent;

import base.AppViewModel;

import app.netcheck.VpnState;

/**
 * 速度测试页面
 */
public final class SpeedTestActivity extends BaseActivity<AppViewModel> {


    /**
     * Created in initViews; onDestroy checks it for null before stopping it.
     */
    public SpeedTestRunner tester;
    /** Opens the speed test over the settings screen. */
    public static void start(SettingActivity activity) {
        // Only a SettingActivity can open this screen through start, which uses its slide-in
        // transition.
        activity.startWithSlideIn(new Intent(activity, SpeedTestActivity.class));
    }
    /**
     * Starts as true; nothing in this file changes it.
     */
    public boolean isRunning = true;
    /**
     * Sample list read by drawDownloadChart, where each element's index becomes its x value;
     * nothing in this file adds to it.
     */
    public final ArrayList<Number> downloadValues = new ArrayList<>();
    public final ArrayList<Number> uploadValues = new ArrayList<>();
    /**
     * Both label lists get a single "0" entry in setupListeners; this file never reads them.
     */
    public final ArrayList<String> downloadLabels = new ArrayList<>();
    public final ArrayList<String> uploadLabels = new ArrayList<>();
    public SpeedTestBinding binding;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    @Override
    public final void setupListeners() {
        LineChart downLineChart = binding.downChart;
        // Only the left axis shows values; the x axis keeps a bottom line but draws no labels and
        // no grid lines.
        downLineChart.getAxisRight().setEnabled(false);
        downLineChart.getXAxis().setEnabled(false);
        downLineChart.setDrawGridBackground(false);
        downLineChart.getXAxis().setDrawGridLines(false);
        downLineChart.getAxisLeft().setDrawGridLines(false);
        XAxisPosition position = XAxisPosition.BOTTOM;
        downLineChart.getXAxis().setPosition(position);
        downLineChart.getXAxis().setEnabled(true);
        downLineChart.getXAxis().setDrawLabels(false);
        downLineChart.getDescription().setEnabled(false);
        YAxis left = downLineChart.getAxisLeft();
        left.setLabelCount(4, false);
        YAxis left2 = downLineChart.getAxisLeft();
        // Passing true forces exactly four evenly spaced labels and replaces the count set by the
        // call above.
        left2.setLabelCount(4, true);
        YAxis left3 = downLineChart.getAxisLeft();
        // A zero minimum keeps the speed axis anchored at 0 instead of at the lowest sample.
        left3.setAxisMinimum(0.0f);


        // The upload chart receives the same styling and reuses the BOTTOM position from above.
        LineChart upLineChart = binding.upChart;
        upLineChart.getAxisRight().setEnabled(false);
        upLineChart.getXAxis().setEnabled(false);
        upLineChart.setDrawGridBackground(false);
        upLineChart.getXAxis().setDrawGridLines(false);
        upLineChart.getAxisLeft().setDrawGridLines(false);
        upLineChart.getXAxis().setPosition(position);
        upLineChart.getXAxis().setEnabled(true);
        upLineChart.getXAxis().setDrawLabels(false);
        upLineChart.getDescription().setEnabled(false);
        YAxis left4 = upLineChart.getAxisLeft();
        left4.setLabelCount(4, false);
        YAxis left5 = upLineChart.getAxisLeft();
        left5.setLabelCount(4, true);
        YAxis left6 = upLineChart.getAxisLeft();
        left6.setAxisMinimum(0.0f);

        downloadLabels.add("0");
        uploadLabels.add("0");

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SpeedTestStarterKt.SpeedTestStarter(this, continuation));

        // Without a known IP bean the location text keeps whatever the layout sets.
        IPAddressBean ip = VpnState.ipAddress;
        if (ip != null) {
            binding.locationText.setText(ip.getCountry());
        }

    }

    @Override
    public final void initViews() {
        binding = SpeedTestBinding.bind(getRootView());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // With Level.NONE the interceptor logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient testClient;
        if (VpnState.state == 1) {
            IPAddressBean ip = VpnState.ipAddress;
            Proxy selectProxy = null;
            if (ip != null) {
                Integer num = ip.getPort();
                // route the test through the local SOCKS port while connected
                selectProxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", num.intValue()));
            }
            OkHttpClient.Builder customBuilder = (new OkHttpClient.Builder()).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).addInterceptor(logging).proxy(selectProxy);
            // Building the client from the builder is equivalent to calling build() on it.
            testClient = new OkHttpClient(customBuilder);
        } else {
            OkHttpClient.Builder defaultBuilder = (new OkHttpClient.Builder()).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).addInterceptor(logging);
            testClient = new OkHttpClient(defaultBuilder);
        }

        // The runner receives this activity and the client chosen above.
        tester = new SpeedTestRunner(this, testClient);

        ImageView ivBack = binding.backView;
        // The back view and the start button share the SpeedTestAction type and differ only in the
        // tags 0 and 1.
        ScreenHelpers.setThrottledClickListener(this, ivBack, new SpeedTestAction(this, 0));
        RoundTextView roundTextView = binding.startButton;
        ScreenHelpers.setThrottledClickListener(this, roundTextView, new SpeedTestAction(this, 1));
    }

    /**
     * Each call rebuilds the whole data set. Example: values [1.5, 3.0, 2.2] become entries (0,
     * 1.5), (1, 3.0), (2, 2.2), drawn as a filled cubic curve in nav_select with no value text;
     * invalidate makes the chart redraw.
     */
    public final void drawDownloadChart() {
        ArrayList entries = new ArrayList();
        int i = 0;
        for (Number next : downloadValues) {
            entries.add(new Entry(i, next.floatValue()));
            i++;
        }
        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setMode(Mode.CUBIC_BEZIER);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(ContextCompat.getColor(this, R.color.nav_select));
        dataSet.setDrawValues(false);
        LineData lineData = new LineData(dataSet);
        binding.downChart.setData(lineData);
        binding.downChart.invalidate();
    }

    /**
     * Same rebuild as drawDownloadChart, but filled in text_green and wrapped in a try whose catch
     * ignores any exception, leaving the chart without this update.
     */
    public final void drawUploadChart() {
        try {
            ArrayList entries = new ArrayList();

            int i = 0;
            Iterator iterator = uploadValues.iterator();

            while (iterator.hasNext()) {
                Number next = (Number) iterator.next();
                entries.add(new Entry(i, next.floatValue()));
                ++i;
            }

            LineDataSet dataSet = new LineDataSet(entries, null);
            dataSet.setMode(Mode.CUBIC_BEZIER);
            dataSet.setDrawFilled(true);
            dataSet.setFillColor(ContextCompat.getColor(this, R.color.text_green));
            dataSet.setDrawValues(false);
            LineData lineData = new LineData(dataSet);
            binding.upChart.setData(lineData);
            binding.upChart.invalidate();
        } catch (Exception e) {

        }
    }



    @Override
    public final void onBackPressed() {
        // Back finishes through finishWithSlideOut and does not invoke the default back handling.
        finishWithSlideOut();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The runner is stopped when the screen is destroyed; the null check covers the case where
        // initViews never ran.
        if (tester != null) {
            tester.stopTest();
        }
    }
}
