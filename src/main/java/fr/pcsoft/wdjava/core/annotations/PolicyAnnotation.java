/*
 * Annotation interface adding one method, getPolicy, which returns an AndroidVersion.
 */
package fr.pcsoft.wdjava.core.annotations;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import java.lang.annotation.Annotation;

public interface PolicyAnnotation extends Annotation {
    AndroidVersion getPolicy();
}
