/*
 * Rebuilds one of several Parcelable classes from a Parcel, choosing the class by the integer type
 * fixed at construction, so one creator class can serve many classes. createFromParcel reads
 * fields in the exact order the matching writer must have written them. newArray returns an array
 * of the same class for the same code. Codes 0 to 13 and 15 to 17 each name one class. Every other
 * code, 14 included, falls to the ParcelableMMKV path in both methods.
 */
package ipc.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ObservableShort;
import androidx.versionedparcelable.ParcelImpl;

import com.github.mikephil.charting.data.Entry;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.tencent.mmkv.ParcelableMMKV;

import kotlin.jvm.internal.Intrinsics;

public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects the class built by both methods; being final, it keeps each creator producing a
     * single class.
     */
    public final int type;

    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int i = this.type;
        // Loop counter shared by the two sparse-array branches.
        int index = 0;
        if (i == 0) {
            return new ResultReceiver(parcel);
        }
        if (i == 1) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the result code, then a presence flag: a nonzero int means an Intent follows,
            // while zero leaves the intent null and reads nothing more.
            int resultCode = parcel.readInt();
            Intent intent = parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null;
            return new ActivityResult(resultCode, intent);
        }
        if (i == 2) {
            Intrinsics.checkNotNullParameter(parcel, "inParcel");
            Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
            // The sender is required, so a null from readParcelable fails here, while the Intent
            // read next may be null.
            Intrinsics.checkNotNull(parcelable);
            IntentSender sender = (IntentSender) parcelable;
            Intent intent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
            // The two trailing ints become the last two constructor arguments in read order;
            // swapping the reads would swap them.
            int firstFlags = parcel.readInt();
            int secondFlags = parcel.readInt();
            return new IntentSenderRequest(sender, intent, firstFlags, secondFlags);
        }
        if (i == 3) {
            // Booleans travel as ints and only exactly 1 reads as true, so 0 or any other value
            // gives false.
            return new ObservableBoolean(parcel.readInt() == 1);
        }
        if (i == 4) {
            return new ObservableByte(parcel.readByte());
        }
        if (i == 5) {
            // Chars and shorts are written as full ints and narrowed here; for example 65 becomes
            // 'A', and a short read of 70000 would wrap to 4464.
            return new ObservableChar((char) parcel.readInt());
        }
        if (i == 6) {
            return new ObservableDouble(parcel.readDouble());
        }
        if (i == 7) {
            return new ObservableFloat(parcel.readFloat());
        }
        if (i == 8) {
            return new ObservableInt(parcel.readInt());
        }
        if (i == 9) {
            return new ObservableLong(parcel.readLong());
        }
        if (i == 10) {
            // Resolves the nested Parcelable's class with this class's own loader.
            return new ObservableParcelable(parcel.readParcelable(TypedParcelCreator.class.getClassLoader()));
        }
        if (i == 11) {
            return new ObservableShort((short) parcel.readInt());
        }
        if (i == 12) {
            return new ParcelImpl(parcel);
        }
        if (i == 13) {
            return new Entry(parcel);
        }
        if (i == 15) {
            return new BadgeState.State(parcel);
        }
        if (i == 16) {
            // Layout is a count, then an int array of keys, then a boolean array of values.
            // readIntArray and readBooleanArray throw when the stored length differs from the
            // preallocated array, so the count must match what was written.
            int size = parcel.readInt();
            ParcelableSparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(size);
            int[] keys = new int[size];
            boolean[] values = new boolean[size];
            parcel.readIntArray(keys);
            parcel.readBooleanArray(values);
            while (index < size) {
                // Pairs are restored by index, so keys[i] maps to values[i]; a count of 0 yields
                // an empty array.
                parcelableSparseBooleanArray.put(keys[index], values[index]);
                index++;
            }
            return parcelableSparseBooleanArray;
        } else if (i != 17) {
            // Layout is an id string, two file descriptors and a key string, read in that order.
            String id = parcel.readString();
            ParcelFileDescriptor fd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            ParcelFileDescriptor metaFd = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            String key = parcel.readString();
            if (fd != null && metaFd != null) {
                // Both descriptors must be present. detachFd takes the raw ints out of their
                // wrappers so the new object owns them. If either is null, nothing is detached and
                // null is returned.
                int detachedFd = fd.detachFd();
                int detachedMetaFd = metaFd.detachFd();
                return new ParcelableMMKV(id, detachedFd, detachedMetaFd, key);
            }
            return null;
        } else {
            // Same layout as the boolean case, but the values are an int array.
            int size = parcel.readInt();
            ParcelableSparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(size);
            int[] keys = new int[size];
            int[] values = new int[size];
            parcel.readIntArray(keys);
            parcel.readIntArray(values);
            while (index < size) {
                parcelableSparseIntArray.put(keys[index], values[index]);
                index++;
            }
            return parcelableSparseIntArray;
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ResultReceiver[size];
            case 1:
                return new ActivityResult[size];
            case 2:
                return new IntentSenderRequest[size];
            case 3:
                return new ObservableBoolean[size];
            case 4:
                return new ObservableByte[size];
            case 5:
                return new ObservableChar[size];
            case 6:
                return new ObservableDouble[size];
            case 7:
                return new ObservableFloat[size];
            case 8:
                return new ObservableInt[size];
            case 9:
                return new ObservableLong[size];
            case 10:
                return new ObservableParcelable[size];
            case 11:
                return new ObservableShort[size];
            case 12:
                return new ParcelImpl[size];
            case 13:
                return new Entry[size];
            case 15:
                return new BadgeState.State[size];
            case 16:
                return new ParcelableSparseBooleanArray[size];
            case 17:
                return new ParcelableSparseIntArray[size];
            default:
                return new ParcelableMMKV[size];
        }
    }
}
