// Stand-in for Meta Audience Network (com.facebook.ads, not served here): the SDK's timing annotation, with no effect.
package com.facebook.ads.internal.bench;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Benchmark {
    int warnAtMillis() default 0;

    int failAtMillis() default 0;
}
