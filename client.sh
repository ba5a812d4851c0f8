#!/usr/bin/env bash
# Builds the stand-in host and the given mods, then starts the stand-in client on them in the game folder run/.
# Usage: ./client.sh 005_obrabex [more mod folders]; then type console lines (see README.md), Ctrl-D to quit.
set -euo pipefail
cd "$(dirname "$0")"
[ $# -gt 0 ] || { echo "usage: ./client.sh NNN_obrabex [...]" >&2; exit 2; }
modules=$(IFS=,; echo "stubs,$*")
mvn -B -q package -DskipTests -pl "$modules" >&2
mods=()
for mod in "$@"; do mods+=("$PWD/${mod%/}/target/classes"); done
mkdir -p run/config
cd run
exec java -cp "../stubs/target/classes:$(cat ../stubs/target/classpath.txt)" standin.Loader "${mods[@]}"
