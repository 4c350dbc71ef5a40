#!/usr/bin/env bash
# Stand-in for the back office: builds and starts the stand-in SOAP web service (HTTPS) and FTP
# servers in the background. Usage: bash stubs/run.sh [stop|reset]
#   (no argument) start; an instance started earlier by this script is stopped first
#   stop          stop the instance started by this script
#   reset         forget the stored copy (start again from stubs/data/backoffice.xml), then start
# Settings: STUB_HTTPS_PORT (default 8443). Writes into stubs/target/: backoffice.p12 (server key),
# truststore.p12 (for -Djavax.net.ssl.trustStore), hosts (for -Djdk.net.hosts.file),
# backoffice.pid, backoffice.port, backoffice.log, backoffice.xml (stored data), ftp/ (FTP root).
set -euo pipefail
cd "$(dirname "$0")"
T=target
PORT="${STUB_HTTPS_PORT:-8443}"
PASS=changeit

if [ -f "$T/backoffice.pid" ]; then
	kill "$(cat "$T/backoffice.pid")" 2>/dev/null || true
	rm -f "$T/backoffice.pid" "$T/backoffice.ready"
	sleep 1
fi
[ "${1:-}" = stop ] && exit 0
[ "${1:-}" = reset ] && rm -f "$T/backoffice.xml"

if ! out=$(mvn -B -q -f pom.xml package 2>&1); then echo "$out" >&2; exit 1; fi

# A fresh self-signed certificate for this machine's names and the code's placeholder names.
rm -f "$T/backoffice.p12" "$T/truststore.p12" "$T/backoffice.crt"
keytool -genkeypair -alias backoffice -keyalg RSA -keysize 2048 -validity 365 -dname "CN=localhost" \
	-ext "SAN=dns:localhost,dns:soap.example,dns:ftp.example" \
	-keystore "$T/backoffice.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" 2>/dev/null
keytool -exportcert -rfc -alias backoffice -keystore "$T/backoffice.p12" -storepass "$PASS" -file "$T/backoffice.crt" 2>/dev/null
keytool -importcert -noprompt -alias backoffice -file "$T/backoffice.crt" \
	-keystore "$T/truststore.p12" -storetype PKCS12 -storepass "$PASS" 2>/dev/null

# The code's placeholder host names point at this machine for JVMs given -Djdk.net.hosts.file.
printf '127.0.0.1 localhost soap.example ftp.example\n' > "$T/hosts"

java -cp "$T/classes:$T/lib/*" -Dstub.httpsPort="$PORT" -Dstub.data=data/backoffice.xml -Dstub.target="$T" \
	-Dstub.keystore="$T/backoffice.p12" -Dstub.storepass="$PASS" \
	com.velsalor.mywork.stubs.BackOffice > "$T/backoffice.log" 2>&1 &
echo $! > "$T/backoffice.pid"
echo "$PORT" > "$T/backoffice.port"

for _ in $(seq 1 60); do
	[ -f "$T/backoffice.ready" ] && break
	if ! kill -0 "$(cat "$T/backoffice.pid")" 2>/dev/null; then
		cat "$T/backoffice.log" >&2
		exit 1
	fi
	sleep 0.5
done
[ -f "$T/backoffice.ready" ] || { echo "back office stand-in did not start, see stubs/target/backoffice.log" >&2; exit 1; }
D="$(pwd)/$T"
echo "back office stand-in running (pid $(cat "$T/backoffice.pid")): $(cat "$T/backoffice.ready")"
echo "LocationWebservice host: soap.example:$PORT (https://soap.example:$PORT/UNITOUCHCRM_SOAPSERVER_WEB/awws/UnitouchCRM_SoapServer.awws)"
echo "JVM flags: -Djavax.net.ssl.trustStore=$D/truststore.p12 -Djavax.net.ssl.trustStorePassword=$PASS -Djdk.net.hosts.file=$D/hosts"
