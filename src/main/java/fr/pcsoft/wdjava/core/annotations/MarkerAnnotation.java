/*
 * Interface extending Annotation that adds no methods, used only as a marker.
 */
package fr.pcsoft.wdjava.core.annotations;

import java.lang.annotation.Annotation;

public interface MarkerAnnotation extends Annotation {
    // aucune méthode
}
