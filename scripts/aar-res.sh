#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin copied every AAR dependency into
#   target/aar/main/<groupId>.<artifactId>-<version>.aar   (compile/runtime scope)
#   target/aar/test/<groupId>.<artifactId>-<version>.aar   (test/provided scope)
# Does three things:
#   1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (resp. target/test-classes)
#   2. aapt: app res + every AAR's res -> R.java for the app and every library package,
#      and a resource apk (resources.arsc + binary xml) for Robolectric's binary mode
#   3. com/android/tools/test_config.properties on the test class path for Robolectric
set -euo pipefail
BASEDIR=${1:?basedir}
cd "$BASEDIR"
T=${2:-$PWD/target}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is much faster than the JDK's jar tool (one JVM per call); either works
if command -v unzip >/dev/null; then
  unpack() { unzip -q -o "$1" -d "$2"; }                    # <zip> <dest dir>
  has_support_refs() { [ "$(unzip -p "$1" | grep -ac 'android/support/')" != 0 ]; }  # not grep -q: SIGPIPE + pipefail
else
  unpack() { mkdir -p "$2" && (cd "$2" && jar xf "$1"); }
  has_support_refs() { local t; t=$(mktemp -d); unpack "$1" "$t"; grep -rlq 'android/support/' "$t"; local r=$?; rm -rf "$t"; return $r; }
fi

# 0. unpack each copied .aar into a folder of its own
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir"; mkdir -p "$dir"; unpack "$aar" "$dir"
done

# 0b. Jetifier: an AAR whose classes still use android.support.* is rewritten to androidx
#     (Jetifier's own default mapping; JDK 11+ source launcher runs scripts/Jetify.java)
JET_ARGS=()
#     (androidx itself keeps a few android.support.* AIDL classes: never jetify androidx.*)
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  case $(basename "$aar") in androidx.*|com.google.android.*) continue ;; esac
  d=${aar%.aar}
  [ -f "$d/classes.jar" ] || continue
  if has_support_refs "$d/classes.jar"; then JET_ARGS+=("$aar" "$aar.jetified"); fi
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  java -cp "$T/jetifier-lib/*" "$BASEDIR/scripts/Jetify.java" "${JET_ARGS[@]}"
  for ((i = 0; i < ${#JET_ARGS[@]}; i += 2)); do
    aar=${JET_ARGS[i]}; d=${aar%.aar}
    echo "aar-res: jetified $(basename "$aar")"
    rm -rf "$d"; mkdir -p "$d"; unpack "$aar.jetified" "$d"
  done
fi

# 1. AAR classes onto the class path
extract_classes() { # <aar root> <dest>
  local root=$1 dest=$2 j
  [ -d "$root" ] || return 0
  mkdir -p "$dest"
  for j in "$root"/*/classes.jar "$root"/*/libs/*.jar; do  # only folders made just above
    [ -f "$j" ] || continue
    unpack "$j" "$dest"
  done
  rm -rf "$dest/META-INF/MANIFEST.MF"
}
extract_classes "$T/aar/main" "$T/classes"
extract_classes "$T/aar/test" "$T/test-classes"

# 2. resources
RES_ARGS=(-S src/main/res)
PKGS=()
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    # aapt (v1) does not know the <id name="x"/> shorthand of newer AARs
    grep -rl '<id name=' "$d/res" --include='*.xml' 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
for aar in "$T"/aar/main/*.aar; do   # AAR assets too (aapt takes several -A)
  d=${aar%.aar}
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then ASSET_ARGS+=(-A "$d/assets"); fi
done
GEN=$T/generated-sources/r
RTMP=$T/aapt-r.tmp
rm -rf "$RTMP"; mkdir -p "$RTMP" "$GEN"
PKGS+=(com.vv.mylibrary com.luck.picture.lib com.qq.e)  # the extra packages the code names
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$RTMP" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
# replace an R.java only when its content changed, so that a warm build need not recompile
(cd "$RTMP" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$RTMP/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$RTMP/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$RTMP/$f" ] || rm -f "$GEN/$f"; done
rm -rf "$RTMP"

# 3. Robolectric build-system API (keys read by Robolectric 4.18.1 DefaultManifestFactory)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aar-res: ${#PKGS[@]} library packages, $(( (${#RES_ARGS[@]}) / 2 )) res dirs"
