#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the classpath, runs Debian's aapt over the app's and
# the libraries' resources (R.java + the resource apk), and writes the file Robolectric reads.
# Usage: build/android-res.sh <basedir> <build dir>
set -euo pipefail
base=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
un=$target/aar-unpacked
mkdir -p "$un" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # aar folder, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$un/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      fix_res "$dir"; touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
      # kotlinc finds a library's top-level functions (core-ktx's Bitmap.scale, viewModelScope ...) through its .kotlin_module
      unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}

fix_res() { # syntax that aapt v1 refuses
  local dir=$1
  [ -d "$dir/res" ] || return 0
  find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
     s{(<declare-styleable.*?</declare-styleable>)}{ my $b = $1; $b =~ s#<attr\s+format="[^"]*"\s+(name="android:[^"]+")#<attr $1#g;
       $b =~ s#<attr\s+(name="android:[^"]+")\s+format="[^"]*"#<attr $1#g; $b }gse'
  if [ -f "$dir/R.txt" ]; then
    mkdir -p "$dir/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
      awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "$dir/R.txt"
      echo '</resources>'; } > "$dir/res/values/zz_aar_ids.xml"
  fi
}

unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res_args=(-S "$base/src/main/res"); pkgs=()
for dir in "$un"/*/; do
  [ -f "$dir/.done" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -acF "${pkg//.//}/R\$" >/dev/null; then
    pkgs+=("$pkg")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ixvelio.app.remove
PROPS
