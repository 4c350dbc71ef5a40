// Stand-in for the back office: the record store of the stand-in server. It reads the data file
// (stubs/data/backoffice.xml), keeps every record in memory and writes them back to a copy
// under stubs/target/ after each change, so later reads return what was stored.
package com.velsalor.mywork.stubs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class Store {

	// One stored record: its table, its fields in file order, and the server-side version
	// numbers that SyncRecord compares (the ticket's link has its own).
	static final class Rec {
		final String table;
		final LinkedHashMap<String, String> f = new LinkedHashMap<>();
		int version = 1;
		int linkVersion = 1;

		Rec(String table) {
			this.table = table;
		}

		String get(String name) {
			String v = f.get(name);
			return v == null ? "" : v;
		}

		long num(String name) {
			return Store.num(get(name));
		}
	}

	// Key field of every table the stand-in keeps.
	static final Map<String, String> KEYS = new LinkedHashMap<>();
	static {
		KEYS.put("Company", "ID__BoCompanyID");
		KEYS.put("BoUser", "ID__BoUserID");
		KEYS.put("TicketsStatus", "ID__TicketsStatusID");
		KEYS.put("TicketsGroup", "Id__TicketsGroupID");
		KEYS.put("Tickets", "ID__TicketsID");
		KEYS.put("TicketEvent", "ID__TicketEventID");
		KEYS.put("WorkHours", "ID__WorkHoursID");
		KEYS.put("Accounts", "ID__AccountsID");
		KEYS.put("Addresses", "ID__AddressesID");
		KEYS.put("Contacts", "ID__ContactsID");
		KEYS.put("AccountNotes", "ID__AccountNotesID");
		KEYS.put("CRM_MaintenanceContract", "ID__CRM_MaintenanceContractID");
		KEYS.put("CRM_PlannedRoute", "ID__CRM_PlannedRouteID");
		KEYS.put("CRM_PlannedRouteLinks", "ID__CRM_PlannedRouteLinksID");
		KEYS.put("cWorkOrder", "ID__cWorkOrderID");
		KEYS.put("cOrder", "ID__cOrderID");
		KEYS.put("cOrderRows", "ID__cOrderRowID");
		KEYS.put("Invoices", "ID__InvoicesID");
		KEYS.put("InvoiceRows", "ID__InvoiceRowsID");
		KEYS.put("Serials", "ID__SerialsID");
		KEYS.put("Plu", "ID__PluID");
		KEYS.put("NotifRegistration", "ID__NotifRegistrationID");
		KEYS.put("TelegramMessage", "ID__TelegramMessageID");
	}

	final Map<String, String> settings = new LinkedHashMap<>();
	final Map<String, List<Rec>> tables = new LinkedHashMap<>();
	private final File saveTo;

	Store(File dataFile, File saveTo) throws Exception {
		this.saveTo = saveTo;
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile);
		for (Element e : Xml.children(doc.getDocumentElement())) {
			if (e.getTagName().equals("Settings")) {
				for (Element s : Xml.children(e)) {
					settings.put(s.getTagName(), s.getTextContent().trim());
				}
				continue;
			}
			Rec r = new Rec(e.getTagName());
			if (e.hasAttribute("version")) {
				r.version = (int) num(e.getAttribute("version"));
			}
			if (e.hasAttribute("linkVersion")) {
				r.linkVersion = (int) num(e.getAttribute("linkVersion"));
			}
			for (Element c : Xml.children(e)) {
				r.f.put(c.getTagName(), c.getTextContent());
			}
			table(r.table).add(r);
		}
	}

	String setting(String name, String dflt) {
		String v = settings.get(name);
		return v == null || v.isEmpty() ? dflt : v;
	}

	List<Rec> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	// Records of a table whose field has the given value.
	List<Rec> where(String table, String field, String value) {
		List<Rec> out = new ArrayList<>();
		for (Rec r : table(table)) {
			if (same(r.get(field), value)) {
				out.add(r);
			}
		}
		return out;
	}

	Rec byId(String table, long id) {
		String key = KEYS.get(table);
		for (Rec r : table(table)) {
			if (r.num(key) == id) {
				return r;
			}
		}
		return null;
	}

	// Next free number of a field over a table (keys, ticket link IDs).
	long nextNumber(String table, String field) {
		long max = 0;
		for (Rec r : table(table)) {
			max = Math.max(max, r.num(field));
		}
		return max + 1;
	}

	Rec insert(String table) {
		Rec r = new Rec(table);
		r.f.put(KEYS.get(table), String.valueOf(nextNumber(table, KEYS.get(table))));
		table(table).add(r);
		return r;
	}

	// Writes all settings and records to the copy under target/.
	synchronized void save() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("backoffice");
		doc.appendChild(root);
		Element s = doc.createElement("Settings");
		root.appendChild(s);
		for (Map.Entry<String, String> e : settings.entrySet()) {
			s.appendChild(doc.createElement(e.getKey())).setTextContent(e.getValue());
		}
		for (List<Rec> list : tables.values()) {
			for (Rec r : list) {
				Element e = doc.createElement(r.table);
				e.setAttribute("version", String.valueOf(r.version));
				if (r.table.equals("Tickets")) {
					e.setAttribute("linkVersion", String.valueOf(r.linkVersion));
				}
				for (Map.Entry<String, String> fe : r.f.entrySet()) {
					e.appendChild(doc.createElement(fe.getKey())).setTextContent(fe.getValue());
				}
				root.appendChild(e);
			}
		}
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "1");
		File tmp = new File(saveTo.getPath() + ".tmp");
		t.transform(new DOMSource(doc), new StreamResult(tmp));
		if (!tmp.renameTo(saveTo)) {
			throw new IllegalStateException("cannot write " + saveTo);
		}
	}

	// Number in a field: digits only count ("12", "12.0", "" -> 0).
	static long num(String v) {
		if (v == null) {
			return 0;
		}
		v = v.trim();
		int end = v.indexOf('.');
		if (end >= 0) {
			v = v.substring(0, end);
		}
		try {
			return v.isEmpty() ? 0 : Long.parseLong(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// Values compared as numbers when both are numbers, else as text without case.
	static boolean same(String a, String b) {
		if (a.matches("-?\\d+(\\.0*)?") && b.matches("-?\\d+(\\.0*)?")) {
			return num(a) == num(b);
		}
		return a.equalsIgnoreCase(b);
	}

	// true, 1 (and TRUE) are true, as the app writes and reads them.
	static boolean bool(String v) {
		return v.trim().equalsIgnoreCase("true") || v.trim().equals("1");
	}

	// Date-time in the compact form the app stores (digits only): yyyyMMddHHmmss.
	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	// Digits of a date-time as the app sends or stores it, cut to yyyyMMddHHmmss.
	static String digits(String v) {
		String d = v.replaceAll("[^0-9]", "");
		return d.length() > 14 ? d.substring(0, 14) : d;
	}
}
