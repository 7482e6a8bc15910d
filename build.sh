#!/bin/sh
# Builds R.java and the resource table it indexes, then checks each id of R in that table.
set -e
R=src/main/java/com/zenmedex/veybubble/R.java
rm -rf target
mkdir -p target/public/values
javac -d target $R
awk '/ class / { t = $5 } / int / { n = $4; if (t == "style") gsub("_", ".", n); print t, n, $6 + 0 }' $R > target/ids
{
    echo '<resources>'
    while read t n i; do echo "    <public type=\"$t\" name=\"$n\" id=\"$i\"/>"; done < target/ids
    echo '</resources>'
} > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/veybubble.apk
aapt dump resources target/veybubble.apk > target/dump
passed=0 failed=0
while read t n i; do
    if grep -qF "$(printf '0x%08x' $i) com.zenmedex.veybubble:$t/$n:" target/dump; then
        passed=$((passed + 1))
    else
        failed=$((failed + 1)); echo "missing: $t/$n $i"
    fi
done < target/ids
echo "$passed passed, $failed failed"
[ $failed -eq 0 ]
