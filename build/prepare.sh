#!/usr/bin/env bash
# Runs in generate-sources (pom.xml), from the project's root:
#  1. copies src/main/java, less the files in build/left-out.txt, to target/src-included, and in the place
#     of a kept-out file its src/main/appcases counterpart;
#  2. unpacks each AAR's classes into target/aar-classes and copies them into target/classes;
#  3. aapt2: compiles the AARs' and the app's resources, links them against the android-all jar into
#     target/aapt/resources.ap_ (Robolectric loads it) and com.peltato.console.R, into target/src-included;
#  4. writes each library's R (androidx.appcompat.R, ...) as subclasses of the app R's nested classes.
set -euo pipefail
T=target
INC=$T/src-included
RDIR=$INC
AAPT=$T/aapt
mkdir -p "$T/aar-classes" "$AAPT/lib"

# 1. sources in the build
rm -rf "$INC"; mkdir -p "$INC"
LEFT_OUT=${1:-build/left-out.txt}
(cd src/main/java && find . -type f -printf 'src/main/java/%P\n') | grep -vxF -f <(grep -v '^#' "$LEFT_OUT" | sed '/^$/d'; echo '#') \
  | sed 's|^src/main/java/||' | (cd src/main/java && xargs -r -d '\n' cp --parents -t "../../../$INC")
# src/main/appcases holds, under the same package and name, the app's part of a merged class whose file in
# src/main/java is kept out (README): it takes that file's place
if [ -d src/main/appcases ]; then
  (cd src/main/appcases && find . -type f -printf '%P\n') | while read -r f; do
    [ -e "$INC/$f" ] || grep -qxF "src/main/appcases/$f" "$LEFT_OUT" || (cd src/main/appcases && cp --parents "$f" "../../../$INC")
  done
fi

# 2 and 3a: per AAR, once
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$AAPT/lib/$name
  [ -f "$out/done" ] && continue
  rm -rf "$out"; mkdir -p "$out/x"
  unzip -q -o "$aar" -d "$out/x"
  for jar in "$out"/x/classes.jar "$out"/x/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/aar-classes"; fi
  done
  if [ -d "$out/x/res" ] && [ -n "$(ls -A "$out/x/res")" ]; then
    python3 build/inline_macros.py "$out/x/res"
    aapt2 compile --dir "$out/x/res" -o "$out/res.zip"
  fi
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/x/AndroidManifest.xml" | head -1 > "$out/package"
  [ -f "$out/x/R.txt" ] && cp "$out/x/R.txt" "$out/R.txt"
  rm -rf "$out/x"; touch "$out/done"
done

rm -rf "$T/aar-classes/module-info.class" "$T/aar-classes/META-INF/versions" "$T/aar-classes/META-INF/MANIFEST.MF"
# no class of an earlier build may stand in for a file that is left out now
rm -rf "$T/classes"; mkdir -p "$T/classes"
cp -r "$T/aar-classes/." "$T/classes/"

# 3b: the app's resources, then the link. Later -R wins: libraries first, the app last.
rm -f "$AAPT/app.zip"
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o "$AAPT/app.zip"; fi
late='appcompat-resources|appcompat|material|navigation-ui'
args=()
for z in $(ls "$AAPT"/lib/*/res.zip | grep -vE "/($late)-[0-9][^/]*/res.zip"); do args+=(-R "$z"); done
for n in appcompat-resources appcompat material navigation-ui; do
  for z in "$AAPT"/lib/$n-[0-9]*/res.zip; do [ -f "$z" ] && args+=(-R "$z"); done
done
[ -f "$AAPT/app.zip" ] && args+=(-R "$AAPT/app.zip")
aapt2 link -o "$AAPT/resources.ap_" -I "$T/android-platform.jar" --manifest src/main/AndroidManifest.xml \
  "${args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) --auto-add-overlay --java "$RDIR" --output-text-symbols "$AAPT/R.txt" 2>&1 | grep -v "Unknown chunk type '200'" || true
[ -f "$AAPT/resources.ap_" ] || { echo "aapt2 link failed" >&2; exit 1; }

# 4. library R classes: getstatic finds the fields in the app R's (now non-final) nested classes
APPR=$RDIR/com/peltato/console/R.java
sed -i 's/public static final class/public static class/' "$APPR"
for d in "$AAPT"/lib/*/; do
  pkg=$(cat "$d/package"); [ -n "$pkg" ] && [ -s "$d/R.txt" ] || continue
  [ "$pkg" = com.peltato.console ] && continue
  f=$RDIR/${pkg//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    awk '{print $2}' "$d/R.txt" | sort -u | while read -r type; do
      echo "  public static final class $type extends com.peltato.console.R.$type {}"
    done
    echo "}"; } > "$f"
done
