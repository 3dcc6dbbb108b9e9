#!/usr/bin/env bash
# Unpacks the Android libraries that Maven copied to target/aars (classes.jar into target/aar-classes,
# res and manifest into target/aar/<name>), makes their res readable by Debian's aapt 1, and runs aapt
# over the app's res and theirs: R classes into target/generated-sources/r, resources into target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
mkdir -p $t/aar-classes $t/aar $t/generated-sources/r
stamp=$t/aar/.stamp
if [ ! -f $stamp ] || [ -n "$(find $t/aars -newer $stamp -name '*.aar' | head -1)" ]; then
  rm -rf $t/aar-classes/* $t/aar/*
  ls $t/aars/*.aar >/dev/null
  for a in $t/aars/*.aar; do
    n=$(basename "$a" .aar); d=$t/aar/$n
    mkdir -p "$d"
    unzip -qo "$a" 'res/*' 'assets/*' AndroidManifest.xml classes.jar -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && (cd $t/aar-classes && unzip -qo "../aar/$n/classes.jar") && rm "$d/classes.jar"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch $stamp
fi
pkgs="com.sollario.reader_sdk:com.sollario.psreadersdk:com.sollario.downloads:com.ixsarel.sdk"
pkgs="$pkgs:com.longtailvideo.jwplayer.chromecast:com.onetrust.otpublishers.headless"
res=()
for d in $t/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && res+=(-A "$d/assets")
  [ -f "$d/AndroidManifest.xml" ] && [ -d "$d/res" ] && \
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
rm -rf $t/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_
