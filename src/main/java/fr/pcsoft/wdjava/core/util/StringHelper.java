package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.CoreHelper;

/**
 * Autre nom de CoreHelper.
 */
public class StringHelper extends CoreHelper
{
}
