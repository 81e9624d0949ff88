#!/usr/bin/env bash
# Starts the app under Robolectric against the stand-in server: ./start.sh [user password]
# Saves target/screenshots/login.png and, with a user and password, target/screenshots/after-login.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.user="${1:-}" -Dstart.password="${2:-}"
