#!/bin/bash
# Compile the app's resources + every AAR's resources with aapt (1) into ONE resource table.
#   $1 app basedir   $2 app target dir   $3.. target dirs of the modules that exploded the AARs (libs)
# Links against (-I) the platform resources of Debian's android-framework-res package (API 29).
# Produces
#   target/generated-sources/r/<app pkg>/R.java   final ids (so Java 'case R.id.x:' compiles)
#   target/generated-sources/r/<lib pkg>/R.java   each library's own symbols (its R.txt), same ids
#   target/resources.ap_                          resources.arsc + compiled XML (+ assets) for Robolectric
#   target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
app=$1; target=$2; shift 2
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$app/src/main/AndroidManifest.xml
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
gen=$target/generated-sources/r
apk=$target/resources.ap_
work=$target/aapt
cfgdir=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$gen" "$cfgdir" "$work"

# skip when nothing changed (manifest, app res/assets, library lists, these scripts, framework)
stamp=$work/inputs.sha
sum=$( { cat "$manifest" "$0" "$here/sanitize-res.sh" "$here/gen-lib-r.py"
         for lt in "$@"; do cat "$lt/aar-res.txt" "$lt/aar-packages.txt"; done
         find "$app/src/main/res" "$app/src/main/assets" -type f -exec sha1sum {} + 2>/dev/null | sort
         echo "$framework"; } | sha1sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$apk" ]; then echo "aapt: up to date"; exit 0; fi

# stage + sanitize the app's res (aapt 1: no navigation type, no forward @id refs, ...)
staged=$work/res
rm -rf "$staged" "$gen"; mkdir -p "$gen"; cp -r "$app/src/main/res" "$staged"
bash "$here/sanitize-res.sh" "$staged"

# -S in priority order: app first, then libraries (dependents before their dependencies)
res=(-S "$staged"); lists=()
for lt in "$@"; do
  while read -r p d; do [ -n "$d" ] && res+=(-S "$d"); done < "$lt/aar-res.txt"
  lists+=("$lt/aar-packages.txt")
done
assets=(); [ -d "$app/src/main/assets" ] && assets=(-A "$app/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$gen" -F "$apk" --output-text-symbols "$work"

python3 "$here/gen-lib-r.py" "$work/R.txt" "$gen" "$pkg" "${lists[@]}"

# R.navigation for the app (aliases of R.xml ids of the resources that were res/navigation)
if [ -s "$work/navigation-moved.txt" ]; then
  python3 "$here/r-add-navigation.py" $(sort -u "$work/navigation-moved.txt") -- "$gen/${pkg//.//}/R.java"
fi
# the feature modules (catalog, mgl, vf) are part of this one app: their R classes carry the same table
for f in catalog mgl vf; do
  mkdir -p "$gen/${pkg//.//}/$f"
  sed "s/^package $pkg;/package $pkg.$f;/" "$gen/${pkg//.//}/R.java" > "$gen/${pkg//.//}/$f/R.java"
done
echo "$sum" > "$stamp"

cat > "$cfgdir/test_config.properties" <<P
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$pkg
P
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $(stat -c %s "$apk") bytes resource apk"
