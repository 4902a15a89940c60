#!/bin/sh
# The resource step of the Maven build (run by it at generate-sources): unpacks the AARs, puts their
# classes into target/classes, compiles src/main/res with the libraries' resources through Debian's
# aapt into R classes and target/resources.ap_, and writes the test_config.properties Robolectric reads.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/lib-res
mkdir -p $T/classes $T/aar $T/lib-res $T/generated-sources/r $T/test-classes/com/android/tools
res="-S src/main/res"
pkgs=""
for a in $T/aars/*.aar; do
  n=$(basename $a .aar)
  d=$T/aar/$n
  [ -d $d ] || unzip -qo $a -d $d
  # androidx.test:monitor is for the tests alone: surefire puts it on their class path.
  case $n in monitor-*) continue ;; esac
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ]; then
    # aapt 1 rejects <id name>, android: attrs with a format inside declare-styleable, and forward @id/ references.
    cp -r $d/res $T/lib-res/$n
    find $T/lib-res/$n -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res="$res -S $T/lib-res/$n"
  fi
  if [ -s $d/R.txt ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m -M src/main/AndroidManifest.xml $res $assets --auto-add-overlay -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${pkgs#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ixveria.estghfar
PROPS
