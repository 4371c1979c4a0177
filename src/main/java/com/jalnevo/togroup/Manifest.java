package com.jalnevo.togroup;

public final class Manifest {
  public static final class permission {
    /**
     * The value must stay identical to the permission name declared for this package.
     */
    public static final String MIPUSH_RECEIVE="com.jalnevo.togroup.permission.MIPUSH_RECEIVE";
  }
}
