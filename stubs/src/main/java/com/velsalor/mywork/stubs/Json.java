// Stand-in for the back office: writes stored sales records as the JSON text that GetSales
// answers with (JsonData_cOrder, JsonData_cOrderRows, ...).
package com.velsalor.mywork.stubs;

import com.velsalor.mywork.stubs.Store.Rec;
import java.util.List;
import java.util.Map;

final class Json {

	private Json() {
	}

	static String of(Rec r) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : r.f.entrySet()) {
			sb.append(sb.length() > 1 ? "," : "").append(str(e.getKey())).append(':');
			String v = e.getValue();
			// Numbers stay numbers; date-times (digits too) stay text.
			boolean number = v.matches("-?(0|[1-9]\\d*)(\\.\\d+)?") && !e.getKey().contains("Date") && !e.getKey().contains("Time");
			sb.append(number ? v : str(v));
		}
		return sb.append('}').toString();
	}

	static String of(List<Rec> list) {
		StringBuilder sb = new StringBuilder("[");
		for (Rec r : list) {
			sb.append(sb.length() > 1 ? "," : "").append(of(r));
		}
		return sb.append(']').toString();
	}

	private static String str(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 32) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}
}
