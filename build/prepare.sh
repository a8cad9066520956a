#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AAR libraries onto the class path, makes R and the
# resources apk with Debian's aapt, and gathers what build/compiled.txt lists into target/selected.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/r

# 1. AARs: classes and libs onto target/classes, res kept for aapt (aapt1 can't read some of it).
extra=""
res_args=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$pkg"
  fi
done
rm -f $T/classes/module-info.class

# 2. A tiny framework package that adds android:attr/lStar (API 31), which aapt's API 29 lacks.
if [ ! -f $T/lstar/stub.apk ]; then
  mkdir -p $T/lstar/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
  cat > $T/lstar/res/values/attrs.xml <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
  aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -I $FRAMEWORK -F $T/lstar/stub.apk >/dev/null 2>&1
fi

# 3. R for the app, its own extra R packages and the libraries; the apk that Robolectric loads.
own=$(grep -v '^#' build/r-packages.txt | tr '\n' ':' | sed 's/:*$//')
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -I $T/lstar/stub.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J $T/generated-sources/r \
  --extra-packages "$own$extra" -F $T/app-res.apk

# 4. The compiled sources: each path of build/compiled.txt under src/main/java, hard-linked.
rm -rf $T/selected && mkdir -p $T/selected
grep -v '^\s*#' build/compiled.txt | sed '/^\s*$/d' | while read -r path; do
  if [ -d "src/main/java/$path" ]; then
    mkdir -p "$T/selected/$path" && cp -alf "src/main/java/$path/." "$T/selected/$path/"
  else
    mkdir -p "$T/selected/$(dirname "$path")" && cp -alf "src/main/java/$path" "$T/selected/$path"
  fi
done
