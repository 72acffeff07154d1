/*
 * Builds Filters for alarm, event and model queries. Each method fixes the attribute ID and passes
 * the caller's condition and value to the Filter constructor, which throws where the condition
 * does not fit the value's type. Event model filters use the model attribute IDs. They match
 * because the connection merges the model's name, type name and handle into each event's values.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;

/**
 * Creates the filters for alarm, event and model queries: each on its attribute, as the connection
 * reads it.
 */
public class FilterFactory implements SpectrumFilterFactory {

	public SpectrumFilter combineFilters(final int condition, SpectrumFilter filter1,
			SpectrumFilter filter2) throws Exception {
		// The condition must be AND or OR, and both filters must be Filter instances such as this
		// factory makes.
		return new Filter(condition, filter1, filter2);
	}

	public SpectrumFilter createModelHandleFilter(int modelHandle) throws Exception {
		// The handle is boxed as an Integer, so it compares numerically with the record's handle.
		return new Filter(SpectrumModel.MODEL_HANDLE, EQUALS, modelHandle);
	}

	public SpectrumFilter createEventIDFilter(String name) throws Exception {
		// Matches because the connection adds each event's ID to its values under this attribute.
		return new Filter(Event.EVENT_ID, EQUALS, name);
	}

	public SpectrumFilter createAlarmSeverityFilter(final int condition, int severity) throws Exception {
		return new Filter(Alarm.SEVERITY, condition, severity);
	}

	public SpectrumFilter createAlarmCreationDateFilter(final int condition, Date creationDate) throws Exception {
		return new Filter(Alarm.CREATION_DATE, condition, creationDate);
	}

	public SpectrumFilter createTroubleshooterFilter(final int condition, String name) throws Exception {
		return new Filter(Alarm.TROUBLESHOOTER, condition, name);
	}

	public SpectrumFilter createTicketIDFilter(final int condition, String name) throws Exception {
		return new Filter(Alarm.TROUBLE_TICKET_ID, condition, name);
	}

	public SpectrumFilter createAlarmStatusFilter(final int condition, String status) throws Exception {
		return new Filter(Alarm.STATUS, condition, status);
	}

	public SpectrumFilter createAlarmAckFilter(final int condition, boolean allowUnack) throws Exception {
		// A boolean suits only EQUALS or DOES_NOT_EQUAL, which compare its text "true" or "false"
		// with the alarm's value.
		return new Filter(Alarm.ACKNOWLEDGED, condition, allowUnack);
	}

	public SpectrumFilter createAlarmUserClearableFilter(final int condition, boolean userClearable) throws Exception {
		return new Filter(Alarm.USER_CLEARABLE, condition, userClearable);
	}

	public SpectrumFilter createEventSeverityFilter(final int condition, int severity) throws Exception {
		return new Filter(Event.SEVERITY, condition, severity);
	}

	public SpectrumFilter createEventCreationDateFilter(final int condition, Date creationDate) throws Exception {
		return new Filter(Event.CREATION_DATE, condition, creationDate);
	}

	public SpectrumFilter createEventCreatorFilter(final int condition, String creator) throws Exception {
		return new Filter(Event.CREATOR, condition, creator);
	}

	public SpectrumFilter createEventModelNameFilter(final int condition, String modelName) throws Exception {
		return new Filter(SpectrumModel.MODEL_NAME, condition, modelName);
	}

	public SpectrumFilter createEventModelTypeFilter(final int condition, String modelTypeName) throws Exception {
		return new Filter(SpectrumModel.MODEL_TYPE_NAME, condition, modelTypeName);
	}

	public SpectrumFilter createModelNameFilter(final int condition, String modelName) throws Exception {
		return new Filter(SpectrumModel.MODEL_NAME, condition, modelName);
	}

	public SpectrumFilter createModelTypeNameFilter(final int condition, String modelTypeName) throws Exception {
		return new Filter(SpectrumModel.MODEL_TYPE_NAME, condition, modelTypeName);
	}

	public SpectrumFilter createModelNetworkAddressFilter(final int condition, String networkAddress) throws Exception {
		return new Filter(SpectrumModel.NETWORK_ADDRESS, condition, networkAddress);
	}

	public SpectrumFilter createModelMaintenanceFilter(final int condition, boolean id) throws Exception {
		// Inverted to match setModelMaintenance, which writes the opposite of the maintenance flag
		// to IS_MANAGED: true looks for IS_MANAGED false.
		return new Filter(SpectrumModel.IS_MANAGED, condition, !id);
	}

	public SpectrumFilter createModelHibernateFilter(final int condition, boolean id) throws Exception {
		// Likewise inverted: a hibernating model is matched by IS_NOT_HIBERNATING false, the value
		// setModelHibernate writes.
		return new Filter(SpectrumModel.IS_NOT_HIBERNATING, condition, !id);
	}
}
