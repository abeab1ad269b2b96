#!/usr/bin/env bash
# While the first commit is made to compile: copies src/main/java to the folder the compilers read, leaving out the
# files of the staging list (the pom's "staging" property, one path under src/main/java per line).
# Usage: build/stage-sources.sh <basedir> <out dir> "<list>"
set -euo pipefail
base=$1; out=$2; list=$3
rm -rf "$out"; mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
for f in $list; do
  [ -e "$out/$f" ] || { echo "staging list names a missing file: $f" >&2; exit 1; }
  rm "$out/$f"
done
