package fr.pcsoft.wdjava.ui.drawable;

/**
 * The busy indicator that a RoundProgressBar is drawn for.
 */
public class ProgressIndicator
{
}
