/*
 * Chooses its ordering from the kind fixed at construction: 0 for byte arrays, 1 for attribute
 * keys, 2 for file name prefixes, 3 for file names in reverse and 5 for state paths. Every other
 * kind, 4 included, falls through to Uuid.a. Each branch casts both arguments, so using the
 * comparator on the wrong element type throws ClassCastException.
 */
package app.dispatch;

import crash.CustomAttribute;
import crash.CustomAttributeEntry;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.uuid.Uuid;

import paths.StatePath;

import records.ViewImageHelper;

import storage.ReportFiles;

/**
 * Comparator whose ordering is chosen by its kind: byte arrays, attributes, file names,
 * state paths or uuids.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {

            case 0:
                byte[] left = (byte[]) first;
                byte[] right = (byte[]) second;
                if (left.length != right.length) {
                    // Length decides first, whatever the contents: [9] sorts before [0, 0].
                    return left.length - right.length;
                }
                for (int i = 0; i < left.length; i++) {
                    if (left[i] != right[i]) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01.
                        return left[i] - right[i];
                    }
                }
                return 0;

            case 1:

                return ((CustomAttributeEntry) ((CustomAttribute) first)).key.compareTo(((CustomAttributeEntry) ((CustomAttribute) second)).key);

            case 2:

                Charset charset = ReportFiles.charset;
                // Only the first ReportFiles.prefixLength characters count; a shorter name makes
                // substring throw.
                String substring = ((File) first).getName().substring(0, ReportFiles.prefixLength);

                int prefixLength = ReportFiles.prefixLength;
                return substring.compareTo(((File) second).getName().substring(0, prefixLength));

            case 3:

                Charset charset2 = ReportFiles.charset;
                // The arguments are swapped, so names sort descending: b.log comes before a.log.
                return ((File) second).getName().compareTo(((File) first).getName());

            case 5:

                StatePath leftPath = (StatePath) first;
                StatePath rightPath = (StatePath) second;
                // The top-level id decides before any state is looked at.
                long idDiff = leftPath.topLevelId - rightPath.topLevelId;
                if (idDiff != 0) {
                    return (int) idDiff;
                }
                List leftStates = leftPath.states;
                int min = Math.min(leftStates.size(), rightPath.states.size());
                // Walks the length of the shorter state list; the first pair whose key or value
                // differs settles the order.
                for (int i3 = 0; i3 < min; i3++) {
                    Pair pair = (Pair) leftStates.get(i3);
                    Pair otherPair = (Pair) rightPath.states.get(i3);
                    int keyCompare = ViewImageHelper.keyOf(pair).compareTo(ViewImageHelper.keyOf(otherPair));
                    int valueCompare = ((String) pair.getSecond()).compareTo((String) otherPair.getSecond());
                    // When keys match but values differ, the values decide the order.
                    if (keyCompare != 0 || valueCompare != 0) {
                        return keyCompare != 0 ? keyCompare : valueCompare;
                    }
                }
                // A path that is a prefix of the other sorts first.
                return leftStates.size() - rightPath.states.size();

            default:
                return Uuid.a((Uuid) first, (Uuid) second);
        }
    }

    public SortComparator(int kind) {
        this.kind = kind;
    }

}
