#!/bin/bash
# Run by Maven in generate-sources: stages the sources that are in the build, puts the AARs' classes on the
# class path, links the app's and the AARs' resources with aapt (v1) into R.java and target/resources.ap_.
# $1: framework-res.apk to link against; $2: the paths (under com/dalvano/android) left out of the build;
# $3: the build folder (target by default).
set -euo pipefail
FRAMEWORK=$1
LEFT_OUT=${2:-}
T=${3:-target}
PKG=com.dalvano.android

rm -rf $T/staged-src $T/aar/main $T/aar/test $T/app-res $T/aar-res $T/generated-sources/aapt
mkdir -p $T/staged-src $T/aar/main $T/aar/test $T/app-res $T/aar-res $T/generated-sources/aapt $T/classes $T/test-classes
cp -r src/main/java/. $T/staged-src/
for p in $LEFT_OUT; do rm -rf "$T/staged-src/com/dalvano/android/$p"; done

unpack() { # $1 AAR folder, $2 unpack folder, $3 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$2/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$3" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
        unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$3" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
  return 0
}
unpack $T/aar/main-files $T/aar/main $T/classes
unpack $T/aar/test-files $T/aar/test $T/test-classes

# The app's resources; res/navigation goes in as res/xml (aapt v1 does not know the folder).
if [ -d src/main/res ]; then cp -r src/main/res/. $T/app-res/; fi
if [ -d $T/app-res/navigation ]; then
  mkdir -p $T/app-res/xml
  NAV_NAMES=$(cd $T/app-res/navigation && ls | sed 's/\.xml$//')
  mv $T/app-res/navigation/* $T/app-res/xml/
  rmdir $T/app-res/navigation
else
  NAV_NAMES=""
fi
find $T/app-res -name '*.xml' -exec perl -pi -e 's/\@navigation\//\@xml\//g' {} +

RES_ARGS=(-S $T/app-res)
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS+=(-A src/main/assets)
for d in $T/aar/main/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar-res/$name"
    find "$T/aar-res/$name" -path '*/values*/*.xml' -exec perl -pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    find "$T/aar-res/$name" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    RES_ARGS+=(-S "$T/aar-res/$name")
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J $T/generated-sources/aapt -F $T/resources.ap_

R=$T/generated-sources/aapt/com/dalvano/android/R.java
export NAV_NAMES
if [ -n "$NAV_NAMES" ]; then
  perl -0pi -e '
    my %nav = map { $_ => 1 } split /\s+/, $ENV{NAV_NAMES};
    my ($xml) = /public static final class xml \{(.*?)\n    \}/s;
    my $body = join "", map { "        $_\n" } grep { /int (\w+)=/ && $nav{$1} } split /\n\s*/, $xml;
    s/\n\}\s*$/\n    public static final class navigation {\n$body    }\n}\n/s;
  ' "$R"
fi
perl tools/lib-r.pl "$R" $PKG $T/generated-sources/aapt $T/aar/main/*/
