#!/bin/bash
# Prepares Android resources and AAR classes for a plain-Maven build (run by exec-maven-plugin).
# usage: aar-prep.sh TARGET_DIR MANIFEST RES_DIR APP_PACKAGE FRAMEWORK_RES_APK STUBS_DIR CHECKED_IN_R
#  - unzips every AAR copied by maven-dependency-plugin (TARGET/aar-main/*.aar, TARGET/aar-test/*.aar)
#  - puts their classes.jar (+ libs/*.jar) into TARGET/classes (main) or TARGET/test-classes (test)
#  - applies aapt-v1 compatibility fix-ups to the AAR resources (copies under TARGET/aars)
#  - runs aapt v1: R.java for the app package and every library package (TARGET/generated-sources/r)
#    and the binary resource apk TARGET/resources.ap_
#  - drops library classes that a stand-in in STUBS_DIR replaces
#  - fails when a resource that the checked-in R.java names gets another id, then drops the
#    generated app R (the checked-in one is compiled)
#  - writes TARGET/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
T=$(readlink -f "$1"); MANIFEST=$(readlink -f "$2"); RES=$(readlink -f "$3"); PKG=$4
FW=${5:-/usr/share/android-framework-res/framework-res.apk}
STUBS=$(readlink -f "$6"); CHECKED_R=$(readlink -f "$7")
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/assets" "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
S=(); P=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for f in "$T"/aar-$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$kind/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -x 'META-INF/*' -d "$out" 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$out" 2>/dev/null; done
    [ $kind = test ] && continue
    if [ -d "$d/res" ]; then
      # aapt v1 (Android 10) fix-ups: <id> tag, re-declared android: attrs with format,
      # percent dimens, forward @id refs, and resources for API >= 30 (framework-res is API 29)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      rm -rf "$d"/res/*-v3[0-9]*
      S+=(-S "$d/res")
    fi
    # library assets (e.g. phone number metadata) go into the app's assets
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
    # R class for every library that has resources in its R.txt
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$PKG" ] && P+=("$p")
    fi
  done
done
# stand-ins replace the library classes of the same name
(cd "$STUBS" && find . -name '*.java') | while read -r j; do
  c=${j%.java}; rm -f "$T/classes/$c.class" "$T/classes/$c"\$*.class
done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" "${S[@]}" \
  -A "$T/assets" -I "$FW" --min-sdk-version 21 --target-sdk-version 29 \
  -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
GEN_R=$T/generated-sources/r/${PKG//.//}/R.java
python3 - "$CHECKED_R" "$GEN_R" <<'PY'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls: out[cls + '.' + m.group(1)] = int(m.group(2), 0)
    return out
want, got = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f'{k}: R.java {want[k]:#x}, resources {got[k]:#x}' for k in want if k in got and got[k] != want[k]]
if bad: sys.exit('resource ids differ from R.java:\n' + '\n'.join(bad))
PY
rm "$GEN_R"
C=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p "$C"
cat > "$C/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
PROPS
echo "aar-prep: ${#S[@]} res dirs, R for $PKG + ${#P[@]} library packages"
