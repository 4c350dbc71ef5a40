package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/*
 * Overloads of the ticket-retrieval procedure: each fills in the omitted filter values
 * from the session and then delegates to the full overload.
 */
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid {
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType) {
		// Each session value is read afresh through checkType at the call, so later session
		// changes are not captured by these overloads.
		return fWD_getTickets(vWD__FILTER_PeriodBackType, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * Overloads fill omitted arguments from the right, so a caller cannot supply a later filter
	 * while defaulting an earlier one.
	 */
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * Only the final flag is fixed here; every filter value comes from the caller, and the flag is
	 * always false on every overload shown.
	 */
	public static WDObjet fWD_getTickets(WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime, WDObjet vWD__FILTER_TooOldDaysBack) {
		return fWD_getTickets(vWD__FILTER_PeriodBackType, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, vWD__FILTER_TooOldDaysBack, new WDBooleen(false));
	}
	/**
	 * With no arguments, all four filters come from the session, so results depend on whatever the
	 * session holds at call time.
	 */
	public static WDObjet fWD_getTickets() {
		return fWD_getTickets(GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime, GWDPMyWork.vWD_BoSession.<GWDCSessionStruct>checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack, new WDBooleen(false));
	}

}
