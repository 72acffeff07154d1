package com.lannonix.c2o.service.serviceoperation.spectrum;

/**
 * Interface for a Filter definition for filtering a list of Spectrum
 * records(alarms, events, models, domains etc.). Actual definition deferred to
 * implementers.
 * 
 */
public interface SpectrumFilter {
}
