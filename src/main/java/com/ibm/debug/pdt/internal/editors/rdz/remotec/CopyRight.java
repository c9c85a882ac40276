package com.ibm.debug.pdt.internal.editors.rdz.remotec;

public class CopyRight
{
  public static final transient String IBMCopyRight = "\251 Copyright Acme Software 2008, 2024. All rights reserved.";   
}
