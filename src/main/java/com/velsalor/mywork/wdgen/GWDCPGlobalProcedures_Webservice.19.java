package com.velsalor.mywork.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;

// Overloads of fWD_getTicketsCached that fill in default filter values from the session and then
// call the full version.
class GWDCPGlobalProcedures_Webservice extends WDCollProcAndroid
{
	/**
	 * Fills every omitted filter argument from the current session (vWD_BoSession) at call time,
	 * so changing session filters changes what later calls use. The final flag is always false in
	 * these overloads.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackType
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * The caller's period-back type replaces the session value. The number, till date-time and
	 * too-old days still come from the session.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * The caller gives both the period-back type and its count. Only the till date-time and
	 * too-old days are read from the session.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * Only the too-old days limit is read from the session here. Passing a till date-time without
	 * the period arguments needs the longer overloads.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum
		, vWD_TicketsTillDateTime
		, GWDPMyWork.vWD_BoSession.checkType(GWDCSessionStruct.class).mWD_FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

	/**
	 * All filter values come from the caller and nothing is read from the session. The trailing
	 * flag is still fixed to false, so passing true needs the eight-argument version.
	 */
	public static WDObjet fWD_getTicketsCached(WDObjet vWD_FilterType, WDObjet vWD_Cache_GetType, WDObjet vWD_GetTypeValues
	, WDObjet vWD__FILTER_PeriodBackType, WDObjet vWD__FILTER_PeriodBackTypeNum, WDObjet vWD_TicketsTillDateTime
	, WDObjet vWD__FILTER_TooOldDaysBack)
	{
		//--- Parametres par defaut
				
		return fWD_getTicketsCached(vWD_FilterType, vWD_Cache_GetType, vWD_GetTypeValues, vWD__FILTER_PeriodBackType
		, vWD__FILTER_PeriodBackTypeNum, vWD_TicketsTillDateTime, vWD__FILTER_TooOldDaysBack
		, new WDBooleen(false)		
		);
	}

}
