package fr.pcsoft.wdjava.project.settings;

/**
 * Autre nom de module.settings.ProjectSettings.
 */
public class ProjectSettings extends fr.pcsoft.wdjava.module.settings.ProjectSettings
{
}
