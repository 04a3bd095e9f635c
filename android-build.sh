#!/bin/sh
# Unpacks the AARs in target/aar (classes into target/classes), makes R and the resources apk
# with aapt, tells Robolectric where the apk is, and builds native-lib. $1: the JDK's home.
set -e
T=target
mkdir -p $T/gen $T/lib $T/classes $T/test-classes/com/android/tools
S="-S src/main/res"
P=com.cyrilio.commonlibrary
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf $d && unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] || continue
  # aapt 1 takes an id resource only as <item type="id"/>.
  find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J $T/gen -F $T/res.apk
printf 'android_resource_apk=%s\nandroid_custom_package=com.cyrilio.licaaopractice\n' "$PWD/$T/res.apk" \
  > $T/test-classes/com/android/tools/test_config.properties
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" src/main/c/native-lib.c -o $T/lib/libnative-lib.so
