/*
 * Runnable that starts one ndt7 test on an NDTTest. It picks the download or upload WebSocket URL
 * from Urls according to taskType. It then passes that URL, the test's executor field c and the
 * shared semaphore to the matching NDTTest call.
 */
package ndt7.runner;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.Urls;

public final class NdtTestTask implements Runnable {
  public final int taskType;
  public final NDTTest test;
  public final Urls urls;
  public final Semaphore semaphore;

  public NdtTestTask(NDTTest test, Urls urls, Semaphore semaphore, int taskType) {
    this.taskType = taskType;
    this.test = test;
    this.urls = urls;
    this.semaphore = semaphore;
  }

  @Override
  public final void run() {
    int taskType = this.taskType;
    Semaphore semaphore = this.semaphore;
    Urls urls = this.urls;
    NDTTest ndtTest = this.test;
    // Types 0 and 2 run the download test; every other type runs the upload test.
    switch (taskType) {
      case 0: {
        String downloadUrl = urls.getNdt7DownloadWSS();
        ScheduledExecutorService executor = ndtTest.c;
        // Throws if the executor field c is null, so it must be set on the NDTTest before this
        // task runs.
        Intrinsics.checkNotNull(executor);
        ndtTest.b(downloadUrl, executor, semaphore);
        break;
      }
      case 1: {
        String uploadUrl = urls.getNdt7UploadWSS();
        ScheduledExecutorService executor = ndtTest.c;
        Intrinsics.checkNotNull(executor);
        ndtTest.c(uploadUrl, executor, semaphore);
        break;
      }
      case 2: {
        String downloadUrl = urls.getNdt7DownloadWSS();
        ScheduledExecutorService executor = ndtTest.c;
        Intrinsics.checkNotNull(executor);
        ndtTest.b(downloadUrl, executor, semaphore);
        break;
      }
      // Catches every value other than 0, 1 and 2, for example 3 or -1, and treats it as an
      // upload.
      default: {
        String uploadUrl = urls.getNdt7UploadWSS();
        ScheduledExecutorService executor = ndtTest.c;
        Intrinsics.checkNotNull(executor);
        ndtTest.c(uploadUrl, executor, semaphore);
        break;
      }
    }
  }
}
