#!/bin/bash
# Unpacks the AAR dependencies: their classes go to target/classes, their res/ into target/aar/<name>/res; aapt then builds R and the resource table.
set -e
cd "$(dirname "$0")"
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r
S=()
P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'; unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the old support libraries (for SmartRefreshLayout) repeat androidx core's resources: their R comes from those
  case $pkg in android.support.*) P+=("$pkg"); continue;; esac
  if [ -d "$d/res" ]; then
    # aapt (v1) reads no <id>, <macro> or android:lStar: give it the older forms
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<macro /d; s#<attr name="android:lStar"/>#<attr name="android:lineHeight"/>#; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res")
  fi
  [ -n "$pkg" ] && [ -d "$d/res" ] && P+=("$pkg")
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" ${extra:+--extra-packages $extra} -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# the stand-in for android:lStar keeps the name that the libraries' code reads
find $T/generated-sources/r -name R.java -exec sed -i 's/ColorStateListItem_android_lineHeight/ColorStateListItem_android_lStar/' {} +
