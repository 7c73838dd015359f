/*
 * Maps binding variable names to ints: 0 for all, 1 for vm.
 */
package com.evterel;

/**
 * Data-binding variable ids, as DataBinderMapperImpl's InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
