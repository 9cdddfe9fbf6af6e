package com.welrarel.nocrop;

import s3.a_2;

/**
 * Implements a_2 with no members, so it adds no behavior.
 */
public final class EmptyColorCallback implements a_2 {
}
