# Unpacks every AAR into target/classes and builds the resource APK and R with aapt.
cd target; mkdir -p r
for a in dependency/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d classes; done
aapt p -fm --auto-add-overlay -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  `printf ' -S %s' dependency/*/res` -I /usr/share/android-framework-res/framework-res.apk -F r.apk \
  --extra-packages `grep -hPo 'package="\K[^"]+' dependency/*/AndroidManifest.xml | paste -sd:`
