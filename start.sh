#!/usr/bin/env bash
# Starts the stand-in game with the mod loaded (builds first if needed). Type commands on standard input,
# one a line; see the README. Arguments go to the loader, e.g. --gameDir DIR (default: run).
set -euo pipefail
cd "$(dirname "$0")"
export JAVA_HOME="${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)}"
if [ ! -f mod/target/classpath.txt ] || [ ! -d mod/target/classes ]; then
	mvn -q -DskipTests package >&2
fi
exec "$JAVA_HOME/bin/java" --sun-misc-unsafe-memory-access=allow -cp "$(cat mod/target/classpath.txt):mod/target/classes" net.fabricmc.loader.impl.launch.Knot "$@"
