// Stand-in for xUtils 3.
package org.xutils.view.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
