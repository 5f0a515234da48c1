#!/bin/sh
# Build step run by pom.xml (maven-antrun-plugin, generate-sources):
# unpacks the support aars and the viewpagerindicator apklib, puts their classes on the classpath,
# runs Debian's aapt for R (app, SDK and library packages) and the packaged resources Robolectric reads,
# builds the native engine stand-in (stubs/nmsdk) and the service stand-in's TLS key store.
set -e
BASE=$1; OUT=$2; CLASSES=$3; FRAMEWORK=$4; JDK=$5
AAR=$OUT/aar; APKLIB=$OUT/apklib; GEN=$OUT/generated-sources
mkdir -p "$AAR" "$APKLIB" "$CLASSES" "$GEN/r" "$GEN/apklib/com/viewpagerindicator" "$OUT/native" \
  "$OUT/test-config/com/android/tools"
for f in "$OUT"/aar-files/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$CLASSES" -x 'META-INF/*' || [ $? = 11 ]; }
  done
done
for f in "$OUT"/aar-files/*.apklib; do unzip -qo "$f" -d "$APKLIB"; done
for s in CirclePageIndicator PageIndicator; do
  cp "$APKLIB/src/com/viewpagerindicator/$s.java" "$GEN/apklib/com/viewpagerindicator/"
done
RES="-S $BASE/src/main/res -S $APKLIB/res"
PKGS=com.brinotor.android.nms:com.viewpagerindicator
for d in "$AAR"/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
ASSETS=""
[ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" $RES $ASSETS \
  -I "$FRAMEWORK" -J "$GEN/r" -F "$OUT/resources.ap_" --extra-packages "$PKGS"
{
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  [ -n "$ASSETS" ] && echo "android_merged_assets=$BASE/src/main/assets"
  echo "android_custom_package=com.app.winningfishing"
} > "$OUT/test-config/com/android/tools/test_config.properties"
if ls "$BASE"/stubs/nmsdk/*.c >/dev/null 2>&1; then
  gcc -shared -fPIC -O1 -I"$JDK/include" -I"$JDK/include/linux" -o "$OUT/native/libnmsdk.so" "$BASE"/stubs/nmsdk/*.c -lm
fi
[ -f "$OUT/stub-service.p12" ] || "$JDK/bin/keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 \
  -storetype PKCS12 -keystore "$OUT/stub-service.p12" -storepass changeit -keypass changeit \
  -dname CN=blog.example \
  -ext SAN=dns:blog.example,dns:www.catchlog.example,dns:catchlog.example,dns:service.example,dns:www.catchservice.example,dns:www.fishlog.example,dns:www.angler-service.example -validity 3650 >/dev/null 2>&1
