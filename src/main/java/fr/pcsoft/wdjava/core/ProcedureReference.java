package fr.pcsoft.wdjava.core;

/**
 * Autre nom de CallbackTarget (procédures passées au FTP).
 */
public interface ProcedureReference extends CallbackTarget
{
}
