// Stand-in for the back office: the operations of the back office's SOAP web service as the
// MyWork app calls them (see the app's GWDCPGlobalProcedures_Webservice). Every answer is
// computed from the stored records and the request; SyncRecord stores what the app sends.
package com.velsalor.mywork.stubs;

import com.velsalor.mywork.stubs.Store.Rec;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.w3c.dom.Element;

final class Operations {

	// A logged-in user; the key expires after SessionSeconds without use (answer 899).
	private static final class Session {
		long user;
		long company;
		long lastUse;
	}

	private final Store store;
	private final Map<String, Session> sessions = new HashMap<>();

	Operations(Store store) {
		this.store = store;
	}

	// Error raised inside an operation; becomes <Op>Result/ErrorCode + ErrorDescription.
	static final class Fail extends Exception {
		final int code;

		Fail(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	// Runs one operation and returns the content of its <Op>Result (after ErrorCode/Description).
	synchronized String call(String op, Element data) throws Exception {
		StringBuilder sb = new StringBuilder();
		switch (op) {
			case "GetServerInfo": getServerInfo(data, sb); break;
			case "GetUsers": getUsers(data, sb); break;
			case "GetVersion": getVersion(data, sb); break;
			case "Login": login(data, sb); break;
			case "GetTickets": getTickets(data, sb, false); break;
			case "GetTicketsCached": getTickets(data, sb, true); break;
			case "GetRoutes": getRoutes(data, sb); break;
			case "GetVariousInfo": getVariousInfo(data, sb); break;
			case "SyncRecord": syncRecord(data, sb); break;
			case "SearchAccounts": searchAccounts(data, sb); break;
			case "GetSales": getSales(data, sb); break;
			case "GetSerialOrPluInfo": getSerialOrPluInfo(data, sb); break;
			case "GetWorkOrder": getWorkOrder(data, sb); break;
			case "NotifRegister": notifRegister(data, sb); break;
			case "BO_Call": boCall(data, sb); break;
			default: throw new UnsupportedOperationException("Unknown operation " + op);
		}
		return sb.toString();
	}

	// ---- session ----

	private Session session(Element data) throws Fail {
		Session s = sessions.get(Xml.text(data, "SessionKey").trim());
		long max = Store.num(store.setting("SessionSeconds", "1800")) * 1000L;
		if (s == null || System.currentTimeMillis() - s.lastUse > max) {
			throw new Fail(899, "Session expired");
		}
		String company = Xml.text(data, "ID__BoCompanyID");
		if (!company.isEmpty() && Store.num(company) != s.company) {
			throw new Fail(899, "Session belongs to another company");
		}
		s.lastUse = System.currentTimeMillis();
		return s;
	}

	private Rec company(String id) throws Fail {
		Rec c = store.byId("Company", Store.num(id));
		if (c == null) {
			throw new Fail(2, "Unknown company " + id);
		}
		return c;
	}

	// ---- (1) GetServerInfo ----

	private void getServerInfo(Element data, StringBuilder sb) {
		for (String type : Xml.text(data, "ResultTypes").split(",")) {
			if (type.trim().equals("ServerDateTime")) {
				sb.append("<ResultRecord>");
				Xml.tag(sb, "ResultType", "ServerDateTime");
				Xml.tag(sb, "ResultValue", Store.now() + "000");
				sb.append("</ResultRecord>");
			}
		}
	}

	// ---- (2) GetUsers ----

	private void getUsers(Element data, StringBuilder sb) throws Fail {
		if (!Xml.text(data, "Password").equals(store.setting("GetUsersPassword", "PASSWORD_PLACEHOLDER"))) {
			throw new Fail(1, "Access denied");
		}
		String min = store.setting("MinimumAppVersion", "");
		if (!min.isEmpty() && compareVersions(Xml.text(data, "VersionOfMyWork"), min) < 0) {
			throw new Fail(1999, "<b>This version of MyWork is too old.</b> Please install version " + min + " or newer.");
		}
		Rec c = company(Xml.text(data, "ID__BoCompanyID"));
		for (Rec u : store.where("BoUser", "ID__BoCompanyID", c.get("ID__BoCompanyID"))) {
			sb.append("<UsersArray>");
			for (String f : new String[] { "ID__BoUserID", "ID__BoCompanyID", "Blocked", "UserName", "Password", "EmailAddress1" }) {
				Xml.tag(sb, f, u.get(f));
			}
			sb.append("</UsersArray>");
		}
	}

	// ---- (3) GetVersion ----

	private void getVersion(Element data, StringBuilder sb) {
		List<Rec> list = new ArrayList<>(store.where("Versions", "VersionType", Xml.text(data, "VersionType").trim()));
		list.sort((a, b) -> compareVersions(b.get("VersionNumber"), a.get("VersionNumber")));
		long max = Store.bool(Xml.text(data, "GetLatest")) ? 1 : Store.num(Xml.text(data, "MaxRecords"));
		for (int i = 0; i < list.size() && (max <= 0 || i < max); i++) {
			sb.append("<VersionsArray>");
			for (String f : new String[] { "VersionNumber", "FtpLocation", "ExecutableName" }) {
				Xml.tag(sb, f, list.get(i).get(f));
			}
			sb.append("</VersionsArray>");
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length ? Store.num(x[i]) : 0;
			long q = i < y.length ? Store.num(y[i]) : 0;
			if (p != q) {
				return Long.compare(p, q);
			}
		}
		return 0;
	}

	// ---- (4) Login ----

	private void login(Element data, StringBuilder sb) throws Fail {
		Rec c = company(Xml.text(data, "ID__BoCompanyID"));
		for (Rec u : store.where("BoUser", "ID__BoCompanyID", c.get("ID__BoCompanyID"))) {
			if (u.get("UserName").equalsIgnoreCase(Xml.text(data, "LoginName")) && u.get("Password").equals(Xml.text(data, "LoginPass"))) {
				if (Store.bool(u.get("Blocked"))) {
					throw new Fail(3, "User is blocked");
				}
				Session s = new Session();
				s.user = u.num("ID__BoUserID");
				s.company = c.num("ID__BoCompanyID");
				s.lastUse = System.currentTimeMillis();
				String key = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				sessions.put(key, s);
				Xml.tag(sb, "SessionKey", key);
				return;
			}
		}
		throw new Fail(4, "Wrong user name or password");
	}

	// ---- tickets ----

	private int subCode(Rec t) {
		Rec st = store.byId("TicketsStatus", t.num("TicketsLink_ID__TicketsStatusID"));
		return st == null ? 0 : (int) st.num("StatusSubCode");
	}

	private static boolean inList(String list, long id) {
		for (String p : list.split(",")) {
			if (!p.trim().isEmpty() && Store.num(p) == id) {
				return true;
			}
		}
		return false;
	}

	private static boolean assigned(Rec t, long user) {
		return t.num("ID__BoUserID") == user || inList(t.get("TicketsLink_ID__BoUserID_Values"), user);
	}

	// Whether a ticket belongs to an overview group; the group's Rule says which tickets
	// (mine, open, mine-open, solved, mine-solved, today, all, group:<id>, status:<id>).
	private boolean inGroup(Rec t, String rule, long user) {
		int sub = subCode(t);
		boolean open = sub <= 2;
		boolean solved = sub == 3 || sub == 4;
		switch (rule) {
			case "mine": return assigned(t, user) && sub != 99;
			case "open": return open;
			case "mine-open": return open && assigned(t, user);
			case "solved": return solved;
			case "mine-solved": return solved && assigned(t, user);
			case "today": return Store.digits(t.get("TicketsLink_CreateDateTime")).startsWith(Store.now().substring(0, 8));
			case "all": return sub != 99;
			default:
				if (rule.startsWith("group:")) {
					return inList(t.get("TicketsLink_ID__TicketsGroupID_Values"), Store.num(rule.substring(6)));
				}
				if (rule.startsWith("status:")) {
					return t.num("TicketsLink_ID__TicketsStatusID") == Store.num(rule.substring(7));
				}
				return false;
		}
	}

	// Tickets of the company inside the request's period: still open, or created at most
	// Filter_PeriodBackNum units (Filter_PeriodBackType 1 days, 2 weeks, 3 months, 4 years;
	// 0 = no limit) before the earlier of TicketsTillDate and now; solved ones not changed for
	// Filter_TooOldDaysBack days (0 = no limit) are left out.
	private List<Rec> visibleTickets(Session s, Element data) {
		String till = Store.digits(Xml.text(data, "TicketsTillDate"));
		if (till.length() < 8 || till.startsWith("0000") || till.compareTo(Store.now()) > 0) {
			till = Store.now();
		}
		String from = shift(till, (int) Store.num(Xml.text(data, "Filter_PeriodBackType")), -(int) Store.num(Xml.text(data, "Filter_PeriodBackNum")));
		long tooOld = Store.num(Xml.text(data, "Filter_TooOldDaysBack"));
		String oldest = tooOld > 0 ? shift(Store.now(), 1, -(int) tooOld) : "";
		List<Rec> out = new ArrayList<>();
		for (Rec t : store.table("Tickets")) {
			if (t.num("ID__BoCompanyID") != s.company && t.num("TicketsLink_ID__BoCompanyID") != s.company) {
				continue;
			}
			String created = Store.digits(t.get("TicketsLink_CreateDateTime"));
			int sub = subCode(t);
			boolean open = sub <= 2;
			if (!open && created.compareTo(from) < 0) {
				continue;
			}
			if ((sub == 3 || sub == 4) && !oldest.isEmpty() && Store.digits(t.get("TicketsLink_ModifyDatetime")).compareTo(oldest) < 0) {
				continue;
			}
			out.add(t);
		}
		return out;
	}

	// Moves a yyyyMMddHHmmss value by n units (1 day, 2 week, 3 month, 4 year); other units: "".
	private static String shift(String stamp, int unit, int n) {
		int[] fields = { 0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
		if (unit < 1 || unit > 4 || n == 0) {
			return "";
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse((stamp + "00000000000000").substring(0, 14)));
			c.add(fields[unit], n);
			return f.format(c.getTime());
		} catch (Exception e) {
			return "";
		}
	}

	private List<Rec> groups() {
		List<Rec> g = new ArrayList<>(store.table("TicketOverviewGroup"));
		g.sort(Comparator.comparingLong(r -> r.num("ID")));
		return g;
	}

	private static String latest(Rec t) {
		return Store.digits(t.get("TicketsLink_ModifyDatetime"));
	}

	// Last change of anything in the given tickets (tickets, their events and work hours).
	private String collectionStamp(List<Rec> tickets) {
		String max = "";
		Set<Long> ids = new LinkedHashSet<>();
		for (Rec t : tickets) {
			ids.add(t.num("ID__TicketsID"));
			max = latest(t).compareTo(max) > 0 ? latest(t) : max;
		}
		for (String table : new String[] { "TicketEvent", "WorkHours" }) {
			for (Rec r : store.table(table)) {
				if (ids.contains(r.num("ID__TicketsID")) && Store.digits(r.get("Modifydatetime")).compareTo(max) > 0) {
					max = Store.digits(r.get("Modifydatetime"));
				}
			}
		}
		return max.isEmpty() ? "19700101000000" : max;
	}

	// GetTickets and GetTicketsCached: the groups 1..13 with their ticket lists, the tickets,
	// their accounts and the version rows (CRM_SyncTableArray).
	private void getTickets(Element data, StringBuilder sb, boolean cached) throws Fail {
		Session s = session(data);
		Map<String, String> fl = Xml.filters(data, "TicketFiltersArray");
		long user = s.user;
		List<Rec> visible = visibleTickets(s, data);
		String stamp = collectionStamp(visible);
		sb.append("<TicketsCollection>");
		if (!cached && Store.bool(fl.getOrDefault("UseWebserviceCacheSystem", "")) && stamp.equals(fl.getOrDefault("LastTicketsCollection_UpdateDateTime", ""))) {
			Xml.tag(sb, "LastCachedDateTimeString", stamp);
			Xml.tag(sb, "IsCachedDaTa", "true");
			Xml.tag(sb, "Server_ModDateTime", Store.now());
			sb.append("</TicketsCollection>");
			return;
		}
		String getType = fl.getOrDefault("Cache_GetType", "");
		Set<Long> inGroups = new LinkedHashSet<>();
		if (!cached || getType.isEmpty()) {
			sb.append("<TicketsGroups>");
			List<Rec> groups = groups();
			for (int i = 1; i <= 13; i++) {
				Rec g = i <= groups.size() ? groups.get(i - 1) : null;
				List<Rec> members = new ArrayList<>();
				for (Rec t : visible) {
					if (g != null && inGroup(t, g.get("Rule"), user)) {
						members.add(t);
					}
				}
				members.sort((a, b) -> Store.digits(b.get("TicketsLink_CreateDateTime")).compareTo(Store.digits(a.get("TicketsLink_CreateDateTime"))));
				StringBuilder ids = new StringBuilder();
				StringBuilder dtIds = new StringBuilder();
				for (Rec t : members) {
					inGroups.add(t.num("ID__TicketsID"));
					ids.append(ids.length() > 0 ? "," : "").append(t.num("ID__TicketsID"));
					dtIds.append(dtIds.length() > 0 ? "," : "").append(Store.digits(t.get("TicketsLink_CreateDateTime"))).append('_').append(t.num("ID__TicketsID"));
				}
				sb.append("<TicketsByGroup_").append(i).append('>');
				if (cached) {
					Xml.tag(sb, "HashOfGroupTicketIds", sha1(ids.toString() + "|" + collectionStamp(members)));
				}
				Xml.tag(sb, "GroupName", g == null ? "Group " + i : g.get("GroupName"));
				Xml.tag(sb, "TotalTickets", members.size());
				Xml.tag(sb, "ID__TicketsIDs_Values", ids);
				if (cached) {
					Xml.tag(sb, "DateTime_And_ID_Values", dtIds);
				}
				sb.append("</TicketsByGroup_").append(i).append('>');
			}
			sb.append("</TicketsGroups>");
		}
		List<Rec> send = new ArrayList<>();
		if (!cached) {
			String fromMod = Store.digits(fl.getOrDefault("Search_FromModifyDateTime", ""));
			for (Rec t : visible) {
				if (inGroups.contains(t.num("ID__TicketsID")) && latest(t).compareTo(fromMod) > 0) {
					send.add(t);
				}
			}
			Xml.tag(sb, "LastCachedDateTimeString", stamp);
			Xml.tag(sb, "IsCachedDaTa", "false");
		} else if (!getType.isEmpty()) {
			String list = fl.getOrDefault("TicketsListIds", "");
			// Tickets named by ID come whatever the period
			for (Rec t : list.isEmpty() ? visible : store.table("Tickets")) {
				if (list.isEmpty() || inList(list, t.num("ID__TicketsID")) && (t.num("ID__BoCompanyID") == s.company || t.num("TicketsLink_ID__BoCompanyID") == s.company)) {
					send.add(t);
				}
			}
		}
		boolean events = !Store.bool(fl.getOrDefault("OnlyCountEvents", "0"));
		boolean hours = !Store.bool(fl.getOrDefault("DontLoadWorkHours", "0"));
		boolean syncRows = !Store.bool(fl.getOrDefault("NoSyncRecords", "0"));
		ticketsPart(sb, send, events, hours, syncRows, user, new ArrayList<>());
		Xml.tag(sb, "Server_ModDateTime", Store.now());
		sb.append("</TicketsCollection>");
	}

	// TicketsArray, AccountsArray and CRM_SyncTableArray of the given tickets and their work
	// orders (plus extra rows).
	private void ticketsPart(StringBuilder sb, List<Rec> tickets, boolean events, boolean hours, boolean syncRows, long user, List<String[]> extraRows) {
		Set<Long> accounts = new LinkedHashSet<>();
		List<String[]> rows = new ArrayList<>(extraRows);
		for (Rec t : tickets) {
			long id = t.num("ID__TicketsID");
			List<Rec> ev = store.where("TicketEvent", "ID__TicketsID", String.valueOf(id));
			List<Rec> wh = store.where("WorkHours", "ID__TicketsID", String.valueOf(id));
			sb.append("<TicketsArray>");
			for (Map.Entry<String, String> e : t.f.entrySet()) {
				if (!e.getKey().equals("NbOfEvents") && !e.getKey().equals("NbOfHours")) {
					Xml.tag(sb, e.getKey(), e.getValue());
				}
			}
			int nbEvents = 0;
			double nbHours = 0;
			for (Rec e : ev) {
				nbEvents += Store.bool(e.get("IsDeleted")) ? 0 : 1;
			}
			for (Rec w : wh) {
				nbHours += Store.bool(w.get("IsDeleted")) ? 0 : hoursOf(w);
			}
			Xml.tag(sb, "NbOfEvents", nbEvents);
			Xml.tag(sb, "NbOfHours", String.format(java.util.Locale.ROOT, "%.2f", nbHours));
			if (events) {
				for (Rec e : ev) {
					sb.append("<EventsArray>");
					for (String f : new String[] { "ID__TicketEventID", "EventDateTime", "EventDescription", "ID__BoUserID", "ID__TicketsEventStatusID" }) {
						Xml.tag(sb, f, e.get(f));
					}
					Xml.tag(sb, "IsDeleted", Store.bool(e.get("IsDeleted")) ? 1 : 0);
					sb.append("</EventsArray>");
					rows.add(syncRow("TicketEvent", e.num("ID__TicketEventID"), e.version, e.get("Modifydatetime")));
				}
			}
			if (hours) {
				for (Rec w : wh) {
					sb.append("<WorkHoursArray>");
					for (String f : new String[] { "ID__WorkHoursID", "ID__BoUserID", "ID__BoCompanyID", "ID__HourTypeID", "ID__HourStatusID", "Description", "NoEndTimeGiven", "IsDeleted", "StartDateTime", "EndDateTime" }) {
						Xml.tag(sb, f, w.get(f));
					}
					sb.append("</WorkHoursArray>");
					rows.add(syncRow("WorkHours", w.num("ID__WorkHoursID"), w.version, w.get("Modifydatetime")));
				}
			}
			sb.append("</TicketsArray>");
			accounts.add(t.num("TicketsLink_ID__AccountsID"));
			rows.add(syncRow("Tickets", id, t.version, t.get("TicketsLink_ModifyDatetime")));
			rows.add(syncRow("TicketsLink", id, t.linkVersion, t.get("TicketsLink_ModifyDatetime")));
			for (Rec w : store.where("cWorkOrder", "ID__TicketsID", String.valueOf(id))) {
				rows.add(syncRow("cWorkOrder", w.num("ID__cWorkOrderID"), w.version, w.get("Modifydatetime")));
			}
		}
		for (long a : accounts) {
			Rec acc = store.byId("Accounts", a);
			if (acc != null) {
				account(sb, acc, true);
			}
		}
		if (syncRows) {
			for (String[] r : rows) {
				sb.append("<CRM_SyncTableArray>");
				Xml.tag(sb, "TableName", r[0]);
				Xml.tag(sb, "LocalRecID", r[1]);
				Xml.tag(sb, "VersionNumber", r[2]);
				Xml.tag(sb, "VersionNumberDateTime", r[3]);
				Xml.tag(sb, "DataBaseName", store.setting("SyncDataBaseName", "CRM"));
				Xml.tag(sb, "ID__BoUserID", user);
				sb.append("</CRM_SyncTableArray>");
			}
		}
	}

	private static String[] syncRow(String table, long id, int version, String modified) {
		String d = Store.digits(modified);
		return new String[] { table, String.valueOf(id), String.valueOf(version), d.isEmpty() ? "19700101000000" : d };
	}

	private static double hoursOf(Rec w) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
			String a = Store.digits(w.get("StartDateTime"));
			String b = Store.digits(w.get("EndDateTime"));
			if (a.length() < 12 || b.length() < 12) {
				return 0;
			}
			long ms = f.parse((b + "00").substring(0, 14)).getTime() - f.parse((a + "00").substring(0, 14)).getTime();
			return Math.max(0, ms / 3600000.0);
		} catch (Exception e) {
			return 0;
		}
	}

	private static String sha1(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// One AccountsArray node: the account's fields with its addresses, contacts, notes and
	// maintenance contracts.
	private void account(StringBuilder sb, Rec a, boolean openingHours) {
		String id = a.get("ID__AccountsID");
		sb.append("<AccountsArray>");
		for (Map.Entry<String, String> e : a.f.entrySet()) {
			if (openingHours || !e.getKey().equals("AccountOpeningHours_TEXT")) {
				Xml.tag(sb, e.getKey(), e.getValue());
			}
		}
		Xml.tag(sb, "ModifyDatetime", a.get("Modifydatetime"));
		children(sb, "AddressesArray", store.where("Addresses", "ID__AccountsID", id));
		children(sb, "ContactsArray", store.where("Contacts", "ID__AccountsID", id));
		for (Rec n : store.where("AccountNotes", "ID__AccountsID", id)) {
			sb.append("<AccountNotesArray>");
			for (Map.Entry<String, String> e : n.f.entrySet()) {
				Xml.tag(sb, e.getKey(), e.getValue());
			}
			Xml.tag(sb, "CRM_SyncTable_VersionNumber", n.version);
			sb.append("</AccountNotesArray>");
		}
		children(sb, "MaintenanceContractsArray", store.where("CRM_MaintenanceContract", "ID__AccountsID", id));
		sb.append("</AccountsArray>");
	}

	private static void children(StringBuilder sb, String name, List<Rec> list) {
		for (Rec r : list) {
			sb.append('<').append(name).append('>');
			for (Map.Entry<String, String> e : r.f.entrySet()) {
				Xml.tag(sb, e.getKey(), e.getValue());
			}
			sb.append("</").append(name).append('>');
		}
	}

	// ---- (7) GetRoutes ----

	// All routes of the user in the date range (the app deletes local routes not returned),
	// with their links, and the linked tickets changed since FILTER_Search_FromModifyDateTime.
	private void getRoutes(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		long user = Store.num(Xml.text(data, "ID__BoUserID"));
		user = user > 0 ? user : s.user;
		String from = Store.digits(Xml.text(data, "FILTER_FromDate"));
		String till = Store.digits(Xml.text(data, "FILTER_TillDate"));
		String fromMod = Store.digits(Xml.text(data, "FILTER_Search_FromModifyDateTime"));
		boolean slips = Store.bool(Xml.text(data, "FILTER_WithPackingSlips"));
		List<Rec> tickets = new ArrayList<>();
		List<String[]> rows = new ArrayList<>();
		for (Rec r : store.where("CRM_PlannedRoute", "ID__BoUserID", String.valueOf(user))) {
			String day = Store.digits(r.get("PlannedDate"));
			if ((!from.isEmpty() && day.compareTo(from) < 0) || (!till.isEmpty() && day.substring(0, Math.min(8, day.length())).compareTo(till) > 0)) {
				continue;
			}
			List<Rec> links = store.where("CRM_PlannedRouteLinks", "ID__CRM_PlannedRouteID", r.get("ID__CRM_PlannedRouteID"));
			links.sort(Comparator.comparingLong(l -> l.num("OrderNum")));
			sb.append("<PlannedRoutesArray>");
			for (String f : new String[] { "ID__CRM_PlannedRouteID", "ID__BoUserID", "PlannedDate", "RouteDescription", "RouteHandled", "IsDeleted" }) {
				Xml.tag(sb, f, r.get(f));
			}
			Xml.tag(sb, "NumberOfTickets", links.size());
			Xml.tag(sb, "CreateDateTime", r.get("CreateDateTime"));
			Xml.tag(sb, "Modifydatetime", r.get("Modifydatetime"));
			rows.add(syncRow("CRM_PlannedRoute", r.num("ID__CRM_PlannedRouteID"), r.version, r.get("Modifydatetime")));
			for (Rec l : links) {
				sb.append("<PlannedRoutesLinksArray>");
				Xml.tag(sb, "Links_ID__CRM_PlannedRouteLinksID", l.get("ID__CRM_PlannedRouteLinksID"));
				Xml.tag(sb, "Links_CreateDateTime", l.get("CreateDateTime"));
				Xml.tag(sb, "Links_ModifyDateTime", l.get("ModifyDateTime"));
				Xml.tag(sb, "Links_ID__TicketsID", l.get("ID__TicketsID"));
				Xml.tag(sb, "Links_LinkedByID__BoUserID", l.get("LinkedByID__BoUserID"));
				Xml.tag(sb, "Links_OrderNum", l.get("OrderNum"));
				Xml.tag(sb, "Links_ID__cOrderID", l.get("ID__cOrderID"));
				Rec order = slips ? store.byId("cOrder", l.num("ID__cOrderID")) : null;
				Xml.tag(sb, "cOrder_DATA", order == null ? "" : recordXml(order));
				sb.append("</PlannedRoutesLinksArray>");
				rows.add(syncRow("CRM_PlannedRouteLinks", l.num("ID__CRM_PlannedRouteLinksID"), l.version, l.get("ModifyDateTime")));
				Rec t = store.byId("Tickets", l.num("ID__TicketsID"));
				if (t != null && !tickets.contains(t) && latest(t).compareTo(fromMod) > 0) {
					tickets.add(t);
				}
			}
			sb.append("</PlannedRoutesArray>");
		}
		sb.append("<TicketsCollection>");
		ticketsPart(sb, tickets, true, true, true, s.user, rows);
		Xml.tag(sb, "Server_ModDateTime", Store.now());
		sb.append("</TicketsCollection>");
	}

	private static String recordXml(Rec r) {
		StringBuilder sb = new StringBuilder("<").append(r.table).append('>');
		for (Map.Entry<String, String> e : r.f.entrySet()) {
			Xml.tag(sb, e.getKey(), e.getValue());
		}
		return sb.append("</").append(r.table).append('>').toString();
	}

	// ---- (8) GetVariousInfo ----

	private void getVariousInfo(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		for (Element rt : Xml.children(data, "ResultTypesArray")) {
			String type = Xml.text(rt, "ResultType").trim();
			if (type.equals("TicketStatus")) {
				for (Rec r : store.where("TicketsStatus", "ID__BoCompanyID", String.valueOf(s.company))) {
					sb.append("<StatusRecordsArray>");
					for (String f : new String[] { "ID__TicketsStatusID", "StatusName", "StatusName_EN", "StatusSubCode", "TicketstatusType", "IsDeleted" }) {
						Xml.tag(sb, f, r.get(f));
					}
					sb.append("</StatusRecordsArray>");
				}
			} else if (type.equals("TicketsGroup")) {
				for (Rec r : store.where("TicketsGroup", "ID__BoCompanyID", String.valueOf(s.company))) {
					sb.append("<TicketsGroupRecordsArray>");
					for (String f : new String[] { "Id__TicketsGroupID", "TicketGroupName", "TicketGroupName_EN", "TicketGroupDescr", "IsDeleted" }) {
						Xml.tag(sb, f, r.get(f));
					}
					sb.append("</TicketsGroupRecordsArray>");
				}
			}
		}
	}

	// ---- (9) SyncRecord ----

	// Field the app sends under another name than the one GetTickets answers with.
	private static final Map<String, String> SENT_AS = Map.of("TicketsLink_IsMaintenanceContract", "TicketsLink_IsMaintananceContract");
	// Field stamped with the time of each stored change, per table.
	private static final Map<String, String> MODIFIED = Map.of("Tickets", "TicketsLink_ModifyDatetime", "CRM_PlannedRouteLinks", "ModifyDateTime");

	private void syncRecord(Element data, StringBuilder sb) throws Exception {
		Session s = session(data);
		boolean changed = false;
		for (Element ra : Xml.children(data, "RecordsArray")) {
			String table = Xml.text(ra, "TableName").trim();
			for (Element sr : Xml.children(ra, "SyncRecordArray")) {
				sb.append("<SyncRecordImportResultsArray>");
				Xml.tag(sb, "FieldReturnID", Xml.text(sr, "FieldReturnID"));
				try {
					StringBuilder ok = new StringBuilder();
					syncOne(s, table, sr, ok);
					Xml.tag(sb, "ErrorCode", 0);
					Xml.tag(sb, "ErrorDescription", "");
					sb.append(ok);
					changed = true;
				} catch (Fail f) {
					Xml.tag(sb, "ErrorCode", f.code);
					Xml.tag(sb, "ErrorDescription", f.getMessage());
				}
				sb.append("</SyncRecordImportResultsArray>");
			}
		}
		if (changed) {
			store.save();
		}
	}

	private void syncOne(Session s, String table, Element sr, StringBuilder ok) throws Fail {
		String key = Store.KEYS.get(table);
		if (key == null || table.equals("Company") || table.equals("BoUser")) {
			throw new Fail(504, "Table " + table + " cannot be synchronised");
		}
		Map<String, String> fields = new java.util.LinkedHashMap<>();
		for (Element fa : Xml.children(sr, "SyncRecordFieldsArray")) {
			String name = Xml.text(fa, "FieldName").trim();
			fields.put(SENT_AS.getOrDefault(name, name), Xml.text(fa, "FieldData"));
		}
		boolean isNew = Store.bool(Xml.text(sr, "RecordIsNew"));
		Rec r = isNew ? null : store.byId(table, Store.num(Xml.text(sr, "ModifyID")));
		if (!isNew && r == null) {
			throw new Fail(580, table + " record " + Xml.text(sr, "ModifyID") + " not found on the server");
		}
		if (!isNew && !Store.bool(Xml.text(sr, "ForceOverWrite")) && r.version > Store.num(Xml.text(sr, "VersionNumber"))) {
			throw new Fail(591, table + " record " + Xml.text(sr, "ModifyID") + " is newer on the server (version " + r.version + ")");
		}
		long ticket = Store.num(fields.getOrDefault("ID__TicketsID", "0"));
		if ((table.equals("TicketEvent") || table.equals("WorkHours")) && store.byId("Tickets", ticket) == null) {
			throw new Fail(581, "Ticket " + ticket + " of this " + table + " record not found on the server");
		}
		if (Store.bool(Xml.text(sr, "DeleteRecord"))) {
			if (r != null) {
				store.table(table).remove(r);
			}
			Xml.tag(ok, "NewVersion", r == null ? 0 : r.version + 1);
			Xml.tag(ok, "NewID", r == null ? 0 : r.num(key));
			return;
		}
		String now = Store.now();
		if (table.equals("AccountNotes")) {
			// Notes keep their history: a change is stored as a new current note.
			if (r != null) {
				Map<String, String> sent = fields;
				fields = new java.util.LinkedHashMap<>(r.f);
				fields.putAll(sent);
				fields.put("IsModificationOfID", r.get(key));
				r.f.put("IsCurrent", "0");
				r.version++;
			}
			r = null;
			fields.put("IsCurrent", "1");
		}
		if (r == null) {
			r = store.insert(table);
			fields.remove(key);
			if (table.equals("Tickets")) {
				r.f.put("TicketsLink_ID__TicketsLinkID", String.valueOf(store.nextNumber("Tickets", "TicketsLink_ID__TicketsLinkID")));
				r.f.put("TicketsLink_Year", now.substring(0, 4));
			}
			r.f.put("ID__BoCompanyID", String.valueOf(s.company));
		} else {
			r.version++;
			r.linkVersion++;
		}
		for (Map.Entry<String, String> e : fields.entrySet()) {
			if (!e.getKey().equals(key)) {
				String v = e.getValue();
				if (e.getKey().startsWith("Is") && (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false"))) {
					v = Store.bool(v) ? "1" : "0";
				}
				r.f.put(e.getKey(), v);
			}
		}
		if (table.equals("Tickets") && Store.digits(r.get("TicketsLink_CreateDateTime")).replace("0", "").isEmpty()) {
			r.f.put("TicketsLink_CreateDateTime", now);
		}
		r.f.put(MODIFIED.getOrDefault(table, "Modifydatetime"), now);
		Xml.tag(ok, "NewVersion", r.version);
		Xml.tag(ok, "NewID", r.get(key));
		if (table.equals("Tickets")) {
			Xml.tag(ok, "NewLinkVersion", r.linkVersion);
			Xml.tag(ok, "NewLinkID", r.get("TicketsLink_ID__TicketsLinkID"));
		}
	}

	// ---- (10) SearchAccounts ----

	private void searchAccounts(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		Map<String, String> fl = Xml.filters(data, "AccountFiltersArray");
		String ids = fl.getOrDefault("SpecificID__Account_IDs", "");
		String name = fl.getOrDefault("NAME", "").toLowerCase();
		String code = fl.getOrDefault("EXT_CODE", "").toLowerCase();
		String address = fl.getOrDefault("ADDRESS", "").toLowerCase();
		String city = fl.getOrDefault("CITY", "").toLowerCase();
		String postal = fl.getOrDefault("POSTALCODE", "").toLowerCase().replace(" ", "");
		String phone = fl.getOrDefault("PHONE", "").replaceAll("[^0-9]", "");
		String fromMod = Store.digits(fl.getOrDefault("FROM_MODIFY_DATETIME", ""));
		long status = Store.num(fl.getOrDefault("SEARCH_ONLY_SUSPECT_PROSPECT", "0"));
		boolean inContacts = Store.num(fl.getOrDefault("SEARCH_IN_CONTACTS", "0")) > 0;
		boolean inAddresses = Store.num(fl.getOrDefault("SEARCH_IN_ADDRESSES", "0")) > 0;
		long limit = Store.num(fl.getOrDefault("LIMIT_RECORDS", "0"));
		List<Rec> found = new ArrayList<>();
		for (Rec a : store.where("Accounts", "ID__BoCompanyID", String.valueOf(s.company))) {
			String id = a.get("ID__AccountsID");
			List<Rec> addr = store.where("Addresses", "ID__AccountsID", id);
			List<Rec> cont = store.where("Contacts", "ID__AccountsID", id);
			if (!ids.isEmpty() && !inList(ids, a.num("ID__AccountsID"))) {
				continue;
			}
			if (!fromMod.isEmpty() && Store.digits(a.get("Modifydatetime")).compareTo(fromMod) < 0) {
				continue;
			}
			if (status > 0 && a.num("Status") != status) {
				continue;
			}
			if (!code.isEmpty() && !a.get("Code").toLowerCase().contains(code)) {
				continue;
			}
			if (!name.isEmpty()) {
				String text = a.get("Name") + " " + a.get("Name2");
				if (inContacts) {
					for (Rec c : cont) {
						text += " " + c.get("FirstName") + " " + c.get("LastName");
					}
				}
				if (inAddresses) {
					for (Rec d : addr) {
						text += " " + d.get("AddressLine1") + " " + d.get("City");
					}
				}
				if (!text.toLowerCase().contains(name)) {
					continue;
				}
			}
			if (!address.isEmpty() || !city.isEmpty() || !postal.isEmpty()) {
				boolean any = false;
				for (Rec d : addr) {
					any |= (d.get("AddressLine1") + " " + d.get("AddressLine2")).toLowerCase().contains(address) && d.get("City").toLowerCase().contains(city)
							&& d.get("PostalCode").toLowerCase().replace(" ", "").contains(postal);
				}
				if (!any) {
					continue;
				}
			}
			if (!phone.isEmpty()) {
				List<String> phones = new ArrayList<>(List.of(a.get("Phone")));
				for (Rec c : cont) {
					phones.add(c.get("Phone"));
					phones.add(c.get("Mobile"));
				}
				boolean hit = false;
				for (String ph : phones) {
					hit |= ph.replaceAll("[^0-9]", "").contains(phone);
				}
				if (!hit) {
					continue;
				}
			}
			found.add(a);
		}
		found.sort(Comparator.comparing(a -> a.get("Name").toLowerCase()));
		boolean hours = Store.num(fl.getOrDefault("LoadOpeninhours", "0")) > 0;
		for (int i = 0; i < found.size() && (limit <= 0 || i < limit); i++) {
			account(sb, found.get(i), hours);
		}
	}

	// ---- (11) GetSales ----

	private void getSales(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		Map<String, String> fl = Xml.filters(data, "FilterArray");
		String account = fl.getOrDefault("ID__AccountsID", "");
		String from = Store.digits(fl.getOrDefault("DateFrom", ""));
		String till = Store.digits(fl.getOrDefault("DateTill", ""));
		if (Store.bool(fl.getOrDefault("_SEARCH_IN_ORDERS_", ""))) {
			List<Rec> orders = sales(s, "cOrder", "cOrderRows", "ID__cOrderID", account, from, till, fl.getOrDefault("Search_OrderRowName", ""), "Name");
			sortAndLimit(orders, fl.getOrDefault("OrderFields_cOrder", "cOrder.ID__cOrderID DESC"), fl.getOrDefault("LimitFromTo_cOrder", "10"));
			for (Rec o : orders) {
				sb.append("<OrderArray>");
				Xml.tag(sb, "JsonData_cOrder", Json.of(o));
				Xml.tag(sb, "JsonData_cOrderRows", Json.of(store.where("cOrderRows", "ID__cOrderID", o.get("ID__cOrderID"))));
				sb.append("</OrderArray>");
			}
		}
		if (Store.bool(fl.getOrDefault("_SEARCH_IN_INVOICES_", ""))) {
			List<Rec> invoices = sales(s, "Invoices", "InvoiceRows", "ID__InvoicesID", account, from, till, fl.getOrDefault("Search_InvoiceTransactionRowsDescription", ""), "RowDescription");
			sortAndLimit(invoices, fl.getOrDefault("OrderFields_Invoices", "Invoices.ID__InvoicesID DESC"), fl.getOrDefault("LimitFromTo_Invoices", "10"));
			for (Rec o : invoices) {
				sb.append("<InvoicesArray>");
				Xml.tag(sb, "JsonData_Invoice", Json.of(o));
				Xml.tag(sb, "JsonData_InvoiceRows", Json.of(store.where("InvoiceRows", "ID__InvoicesID", o.get("ID__InvoicesID"))));
				sb.append("</InvoicesArray>");
			}
		}
	}

	private List<Rec> sales(Session s, String table, String rowsTable, String key, String account, String from, String till, String rowText, String rowField) {
		List<Rec> out = new ArrayList<>();
		for (Rec o : store.where(table, "ID__BoCompanyID", String.valueOf(s.company))) {
			String day = Store.digits(o.get("CreateDateTime"));
			day = day.substring(0, Math.min(8, day.length()));
			if ((!account.isEmpty() && Store.num(account) > 0 && !Store.same(o.get("ID__AccountsID"), account))
					|| (!from.isEmpty() && day.compareTo(from.substring(0, Math.min(8, from.length()))) < 0)
					|| (!till.isEmpty() && day.compareTo(till.substring(0, Math.min(8, till.length()))) > 0)) {
				continue;
			}
			if (!rowText.isEmpty()) {
				boolean hit = false;
				for (Rec row : store.where(rowsTable, key, o.get(key))) {
					hit |= row.get(rowField).toLowerCase().contains(rowText.toLowerCase());
				}
				if (!hit) {
					continue;
				}
			}
			out.add(o);
		}
		return out;
	}

	// Sorts by "Table.Field DIR, ..." and keeps "count" or "offset,count" records.
	private static void sortAndLimit(List<Rec> list, String order, String limit) {
		Comparator<Rec> cmp = null;
		for (String part : order.split(",")) {
			String[] w = part.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			String field = w[0].substring(w[0].indexOf('.') + 1);
			Comparator<Rec> c = (a, b) -> {
				String x = a.get(field);
				String y = b.get(field);
				return x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?") ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareToIgnoreCase(y);
			};
			if (w.length > 1 && w[1].equalsIgnoreCase("DESC")) {
				c = c.reversed();
			}
			cmp = cmp == null ? c : cmp.thenComparing(c);
		}
		if (cmp != null) {
			list.sort(cmp);
		}
		String[] l = limit.split(",");
		long offset = l.length > 1 ? Store.num(l[0]) : 0;
		long count = Store.num(l[l.length - 1]);
		List<Rec> keep = new ArrayList<>();
		for (int i = (int) offset; i < list.size() && (count <= 0 || keep.size() < count); i++) {
			keep.add(list.get(i));
		}
		list.clear();
		list.addAll(keep);
	}

	// ---- (12) GetSerialOrPluInfo ----

	private void getSerialOrPluInfo(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		Map<String, String> fl = Xml.filters(data, "FilterArray");
		List<Rec> found = new ArrayList<>();
		String[] l = fl.getOrDefault("LimitFromTo", "").split(",");
		long count = Store.num(l[l.length - 1]);
		if (Store.bool(fl.getOrDefault("_SEARCH_A_SERIAL_", ""))) {
			String serial = fl.getOrDefault("ToSearchSerial", "").toLowerCase();
			for (Rec r : store.where("Serials", "ID__BoCompanyID", String.valueOf(s.company))) {
				if (r.get("Serial").toLowerCase().contains(serial)) {
					found.add(r);
				}
			}
		}
		if (Store.bool(fl.getOrDefault("_SEARCH_A_PLU_", ""))) {
			String company = fl.getOrDefault("cID__BoCompanyID", String.valueOf(s.company));
			String name = fl.getOrDefault("cPluName", "").toLowerCase();
			for (Rec r : store.where("Plu", "ID__BoCompanyID", company)) {
				if ((r.get("PluName") + " " + r.get("PluCode")).toLowerCase().contains(name)) {
					found.add(r);
				}
			}
		}
		for (int i = 0; i < found.size() && (count <= 0 || i < count); i++) {
			Rec r = found.get(i);
			children(sb, r.table.equals("Plu") ? "PluArray" : "SerialsArray", List.of(r));
		}
	}

	// ---- (13) GetWorkOrder ----

	// Booleans the app reads with xmlStructBooleanToBoolean, which takes only "true".
	private static final Set<String> WO_BOOLEANS = Set.of("FixedRate", "ResearchCosts", "FailureCompletelyFixed", "ProcessedByAdministration", "IsDeleted");

	private void getWorkOrder(Element data, StringBuilder sb) throws Fail {
		Session s = session(data);
		long ticket = Store.num(Xml.text(data, "ID__TicketsID"));
		long account = Store.num(Xml.text(data, "ID__AccountsID"));
		for (Rec w : store.where("cWorkOrder", "ID__BoCompanyID", String.valueOf(s.company))) {
			if ((ticket > 0 && w.num("ID__TicketsID") == ticket) || (ticket <= 0 && account > 0 && w.num("ID__AccountsID") == account)) {
				sb.append("<WorkOrderArray>");
				for (Map.Entry<String, String> e : w.f.entrySet()) {
					String v = e.getValue();
					Xml.tag(sb, e.getKey(), WO_BOOLEANS.contains(e.getKey()) ? String.valueOf(Store.bool(v)) : v);
				}
				sb.append("</WorkOrderArray>");
			}
		}
	}

	// ---- (14) NotifRegister ----

	private void notifRegister(Element data, StringBuilder sb) throws Exception {
		Session s = session(data);
		String device = Xml.text(data, "DeviceID");
		for (Rec r : new ArrayList<>(store.where("NotifRegistration", "DeviceID", device))) {
			if (r.num("ID__BoUserID") == s.user) {
				store.table("NotifRegistration").remove(r);
			}
		}
		if (Store.num(Xml.text(data, "FunctionType")) == 1) {
			Rec r = store.insert("NotifRegistration");
			r.f.put("ID__BoCompanyID", String.valueOf(s.company));
			r.f.put("ID__BoUserID", String.valueOf(s.user));
			for (String f : new String[] { "DeviceID", "NotifType", "ApplicationName", "Token", "ToChangeUserSettings" }) {
				r.f.put(f, Xml.text(data, f));
			}
			r.f.put("Modifydatetime", Store.now());
		}
		store.save();
	}

	// ---- (15) BO_Call, CALL=SendTelegram ----

	// Records the message; a DT_Value (yyyyMMdd_HHmm) more than a day away from the server's
	// time is refused with 994 and the server's value as 2nd tab field of ErrorDescription.
	private void boCall(Element data, StringBuilder sb) throws Exception {
		String call = Xml.text(data, "CALL").trim();
		if (!call.equals("SendTelegram")) {
			throw new Fail(990, "Unknown CALL " + call);
		}
		Map<String, String> p = new java.util.LinkedHashMap<>();
		for (Element pa : Xml.children(data, "ParamArray")) {
			p.put(Xml.text(pa, "pName").trim(), Xml.text(pa, "pValue"));
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmm");
		f.setLenient(false);
		String serverDt = f.format(new java.util.Date());
		try {
			long diff = Math.abs(f.parse(p.getOrDefault("DT_Value", "").trim()).getTime() - System.currentTimeMillis());
			if (diff > 86400000L) {
				throw new Fail(994, "DT_Value not valid\t" + serverDt);
			}
		} catch (java.text.ParseException e) {
			throw new Fail(994, "DT_Value not valid\t" + serverDt);
		}
		Rec r = store.insert("TelegramMessage");
		for (Map.Entry<String, String> e : p.entrySet()) {
			r.f.put(e.getKey(), e.getKey().equals("TelegramText") ? e.getValue().replace("%0A", "\n") : e.getValue());
		}
		r.f.put("Key", Xml.text(data, "Key"));
		r.f.put("ReceivedDateTime", Store.now());
		store.save();
	}
}
