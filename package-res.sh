#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the androidx libraries that pom.xml copied into
# target/aar, puts their classes on the classpath, and packages the app's resources with theirs
# into target/app.ap_ with Debian's aapt. R.java in src/main/java stays the app's only R; the
# libraries' R classes are generated here, with the ids of the merged resource table.
set -euo pipefail
cd "$(dirname "$0")"
target=target aar=target/aar gen=target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes"

unpack() { # $1: folder of copied libraries, $2: where their classes go
    for lib in "$1"/*.aar "$1"/*.jar; do
        if [[ $lib == *.aar ]]; then
            rm -rf "${lib%.aar}" && unzip -qo "$lib" -d "${lib%.aar}"
            [[ -f ${lib%.aar}/classes.jar ]] && unzip -qo "${lib%.aar}/classes.jar" -d "$2"
        else
            unzip -qo "$lib" -d "$2"
        fi
    done
    find "$2" -name module-info.class -delete
}
shopt -s nullglob
unpack "$aar/main" "$target/classes"
unpack "$aar/test" "$target/test-classes"

res_args=() packages=()
for dir in "$aar"/main/*/; do
    [[ -d $dir/res ]] || continue
    # aapt1 knows neither android:lStar (API 31) nor <id name=".."/>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
        -e '/android:lStar/d' -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$target/app.ap_"
rm -rf "$gen/com/zenmeza/alarmsuppressor"
javac -nowarn -d "$target/classes" $(find "$gen" -name R.java)
