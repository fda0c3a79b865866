#!/usr/bin/env bash
# Android resource step for the plain-Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. explode every AAR that maven-dependency-plugin copied to target/aars/{main,test}
#  2. unpack their classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes)
#  3. patch library values XML that aapt v1 cannot read
#  4. ONE aapt call: R.java for the app and every library package, plus target/resources.ap_
#  5. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
#
# Env (set by the pom, defaults for running by hand from the project root):
#   BASEDIR, TARGET, APP_PACKAGE, FRAMEWORK_RES
set -euo pipefail

BASEDIR=${BASEDIR:-$(pwd)}
TARGET=${TARGET:-$BASEDIR/target}
APP_PACKAGE=${APP_PACKAGE:-com.prinonix.manufacture}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

AARS_MAIN=$TARGET/aars/main
AARS_TEST=$TARGET/aars/test
EXPLODED=$TARGET/aars/exploded
R_DIR=$TARGET/generated-sources/r
AP=$TARGET/resources.ap_
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

command -v aapt >/dev/null || { echo "aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$EXPLODED" "$R_DIR"
mkdir -p "$EXPLODED" "$R_DIR" "$CLASSES" "$TEST_CLASSES"

# unpack_jar JAR DEST (jar manifests/signatures are dropped at the end)
unpack_jar() {
  unzip -qo "$1" -d "$2"
}

# aapt v1 cannot parse a few things newer AAPT2-era libraries ship in values XML
patch_values() {
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  '
}

RES_ARGS=()
PACKAGES=()

explode() {  # explode AAR CLASSES_DEST WANT_RES
  local aar=$1 dest=$2 want_res=$3
  local dir=$EXPLODED/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar" "$dest"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unpack_jar "$j" "$dest"; done
  if [ "$want_res" = yes ]; then
    local pkg
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PACKAGES+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      patch_values "$dir/res"
      RES_ARGS+=(-S "$dir/res")
    fi
  fi
}

shopt -s nullglob
for aar in "$AARS_MAIN"/*.aar; do explode "$aar" "$CLASSES" yes; done
# test scope AARs (androidx.test:monitor ...); copy-dependencies also copies the runtime ones there: skip those
for aar in "$AARS_TEST"/*.aar; do
  [ -f "$AARS_MAIN/$(basename "$aar")" ] || explode "$aar" "$TEST_CLASSES" no
done
for d in "$CLASSES" "$TEST_CLASSES"; do
  rm -f "$d"/META-INF/MANIFEST.MF "$d"/META-INF/*.SF "$d"/META-INF/*.RSA "$d"/META-INF/*.DSA "$d"/module-info.class
done

# aapt v1 refuses non-ASCII asset names (the avatar lists are named by type, e.g. 热门):
# it gets the ASCII-named assets, and jar adds the rest to the .ap_ afterwards
ASSET_ARGS=()
ASCII_ASSETS=$TARGET/assets-ascii
rm -rf "$ASCII_ASSETS"
if [ -d "$BASEDIR/src/main/assets" ]; then
  cp -r "$BASEDIR/src/main/assets" "$ASCII_ASSETS"
  find "$ASCII_ASSETS" -type f | LC_ALL=C grep -P '[^\x00-\x7F]' | while read -r f; do rm "$f"; done
  ASSET_ARGS=(-A "$ASCII_ASSETS")
fi
APP_RES=()
[ -d "$BASEDIR/src/main/res" ] && APP_RES=(-S "$BASEDIR/src/main/res")

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

# app res first: the first -S wins on duplicates
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$R_DIR" \
  --extra-packages "$EXTRA" \
  -F "$AP"
if [ -d "$BASEDIR/src/main/assets" ]; then
  (cd "$BASEDIR/src/main" && find assets -type f | LC_ALL=C grep -P '[^\x00-\x7F]' | xargs -r -d '\n' jar uf0M "$AP")
fi

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$AP
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PACKAGE
EOF

echo "aapt.sh: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs, R for $APP_PACKAGE + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages -> $AP"
