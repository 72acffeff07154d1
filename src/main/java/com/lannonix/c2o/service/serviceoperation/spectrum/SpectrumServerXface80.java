package com.lannonix.c2o.service.serviceoperation.spectrum;

/**
 * Connection to a Spectrum 8 server: the same as the Spectrum 9 one but for its version.
 */
public class SpectrumServerXface80 extends SpectrumServerXface90 {

  /**
   * Only the version differs, so getCacheId keeps Spectrum 8 and Spectrum 9 connections apart.
   */
  @Override
  public String getVersion() {
    return V8;
  }
}
