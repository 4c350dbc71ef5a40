package fr.pcsoft.wdjava.database.hf;

/**
 * What the HF functions keep per thread: the error hErreurInfo reports.
 */
public class HFThreadData
{
	// Message of the last HF error, "" when the last HF function succeeded
	String erreur = "";
}
