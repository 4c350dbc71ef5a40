package fr.pcsoft.wdjava.ui.activite;

/**
 * The name some runtime pieces give to ActivityTracker (getCurrentActivity).
 */
public class ActivityHelper extends ActivityTracker
{
}
