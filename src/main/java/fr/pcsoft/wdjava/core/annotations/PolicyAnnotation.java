package fr.pcsoft.wdjava.core.annotations;

import java.lang.annotation.Annotation;

public interface PolicyAnnotation extends Annotation {
    AndroidVersion getPolicy();
}
