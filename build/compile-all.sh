#!/usr/bin/env bash
# Compiles the whole of src/main/java and writes the compiler's errors, one
# a line, to target/all-errors.txt: the live list of gaps. Always exits 0 once the errors are written.
cd "$(dirname "$0")/.."
mvn -B compile "$@" > target/all-compile.log 2>&1
grep -E '^\[ERROR\] /.*(\.kt: \(|\.java:\[)' target/all-compile.log | sed -E 's#^\[ERROR\] ##; s#'"$PWD"'/target/build-src/#src/main/java/#' | sort -u > target/all-errors.txt
echo "$(wc -l < target/all-errors.txt) errors in target/all-errors.txt"
