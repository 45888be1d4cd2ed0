#!/usr/bin/env bash
# Build step for Maven (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar-files, puts their classes on the class path (target/classes), links the app's and the
# libraries' resources with aapt (R for each package and target/resources.ap_) and writes the
# config through which Robolectric finds them. The ids of the first commit's R.java are pinned here.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/res $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  case "$n" in monitor-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$out"
    # Kotlin finds top-level functions (extensions such as Koin's viewModel) through these.
    [ -f "$j" ] && { unzip -qqo "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ "$out" = $T/classes ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The app's resources, with every id of the first commit's R.java pinned to its number.
cp -r src/main/res $T/res
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -nE 's/.*int ([A-Za-z0-9_]+) = ([0-9]+);.*/\1 \2/p' src/main/java/com/branetro/thaisentences/R.java |
    while read -r name value; do
      printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%x"/>\n' "$name" "$name" "$value"
    done
  echo '</resources>'
} > $T/res/values/r_ids.xml
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.branetro.thaisentences
PROPS
