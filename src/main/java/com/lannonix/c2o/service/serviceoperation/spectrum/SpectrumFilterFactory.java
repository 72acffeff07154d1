package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;

/**
 * Definition of a template for creating and combining Spectrum Filters for
 * filtering the results of Spectrum queries. Class requires low level
 * implementation.
 * 
 */
public interface SpectrumFilterFactory {
	/*
	 * Constants Define some commonly used filter comparison operators.
	 */
	public static final int EQUALS = 0;
	/**
	 * These codes are passed as the condition argument of every factory method, and AND and OR are
	 * meant for combineFilters. The numbers must stay distinct because implementations tell the
	 * operators apart by value.
	 */
	public static final int LESS_THAN_OR_EQUALS = 1;
	public static final int GREATER_THAN_OR_EQUALS = 2;
	/**
	 * The substring, prefix and suffix operators ignore case, so they only make sense for text
	 * fields such as names, statuses and ticket IDs.
	 */
	public static final int HAS_SUBSTRING_IGN_CASES = 3;
	public static final int AND = 4;
	public static final int OR = 5;
	public static final int DOES_NOT_EQUAL = 6;
	public static final int HAS_PREFIX_IGN_CASES = 7;
	public static final int HAS_SUFFIX_IGN_CASES = 8;

	/**
	 * Combines two SpectrumFilters into a filter by an operator. Returns the
	 * combined filters.
	 * 
	 * @param condition
	 *            -The comparison operator
	 * @param filter1
	 *            -The first filter to be combined
	 * @param filter2
	 *            -The second filter to be combined
	 * @return The combined filter
	 */
	public SpectrumFilter combineFilters(final int condition, SpectrumFilter filter1,
			SpectrumFilter filter2) throws Exception;

	/**
	 * Definition of a method for creating a filter based on a modelhandle value.
	 * 
	 * @param modelHandle
	 *            -The model handle used to store the value.
	 * @return A filter made from the model handle.
	 */
	public SpectrumFilter createModelHandleFilter(int modelHandle) throws Exception;

	/**
	 * Definition of a method for creating a filter based on the perceived
	 * severity of an alarm based on defined operators and severity value.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param severity
	 *            -An integer value for the severity of the alarm.
	 * @return A filter based on the severity of an alarm
	 */
	public SpectrumFilter createAlarmSeverityFilter(final int condition, int severity)
			throws Exception;

	/**
	 * Definition of a method for creating a filter based on a specific creation
	 * date of an alarm.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param creationDate
	 *            -The creation date of an alarm.
	 * @return The filter that is created.
	 */
	public SpectrumFilter createAlarmCreationDateFilter(final int condition, Date creationDate)
			throws Exception;

	/**
	 * Definition of a method for creating a filter based on a person's name.
	 * Using the owner of the troubleshooter field.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param name
	 *            -The name of the user.
	 * @return A filter for the name of a user with a match in the
	 *         'troubleshooter' field.
	 */
	public SpectrumFilter createTroubleshooterFilter(final int condition, String name)
			throws Exception;

	/**
	 * Definition of a method for creating a filter for searching for the ticket
	 * ID of a troubleshooter.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param name
	 *            -The name associated with the Ticket ID.
	 * @return The filter based on the Ticket ID found.
	 */
	public SpectrumFilter createTicketIDFilter(final int condition, String name) throws Exception;

	/**
	 * Definition of a method for creating a filter based on the current status
	 * of the fault.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param status
	 *            -The current status of the alarm.
	 * @return A filter based on the alarm status.
	 */
	public SpectrumFilter createAlarmStatusFilter(final int condition, String status)
			throws Exception;

	/**
	 * Definition of a method for searching any unacknowledged alarms. If
	 * allowUnack is specified then those unacknowledged alarms will not trigger
	 * the filter.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param allowUnack
	 *            -Should or should not contain unacknowledged alarms.
	 * @return The filter associated with the presence of unacknowledged alarms.
	 */
	public SpectrumFilter createAlarmAckFilter(final int condition, boolean allowUnack)
			throws Exception;

	/**
	 * Definition of a method for searching any alarms that haven't been cleared
	 * yet.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param userClearable
	 *            -Whether alarms should be clearable or not.
	 * @return A filter for a yet to be cleared alarms.
	 */
	public SpectrumFilter createAlarmUserClearableFilter(final int condition, boolean userClearable)
			throws Exception;

	/**
	 * Definition of a method for creating a filter based on the perceived
	 * severity of an event result based on the operators defined and the
	 * severity value.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param severity
	 *            -The severity number to be used in the filter.
	 * @return A filter based on the severity number.
	 */
	public SpectrumFilter createEventSeverityFilter(final int condition, int severity)
			throws Exception;

	/**
	 * Definition of a method for creating a filter based on a specific creation
	 * date of an event.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param creationDate
	 *            -The creation date of an event.
	 * @return The filter that is created.
	 */
	public SpectrumFilter createEventCreationDateFilter(final int condition, Date creationDate)
			throws Exception;

	/**
	 * Definition for a method for creating a filter based on the creator of the
	 * event.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param creator
	 *            -An object representing the creator of the event.
	 * @return A filter based on the creator of the event.
	 */
	public SpectrumFilter createEventCreatorFilter(final int condition, String creator)
			throws Exception;

	/**
	 * Definition of a method that creates a filter from the model name passed
	 * in.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param modelName
	 *            -The name of the model... Or substring
	 * @return The filter based on modelName
	 */
	public SpectrumFilter createEventModelNameFilter(final int condition, String modelName)
			throws Exception;

	/**
	 * Definition of a method that creates a filter from the model type passed
	 * in.
	 * 
	 * @param condition
	 *            -The comparison operator.
	 * @param modelTypeName
	 *            -The type name of the model or substring.
	 * @return The filter based on modelTypeName
	 */
	public SpectrumFilter createEventModelTypeFilter(final int condition, String modelTypeName)
			throws Exception;

	/**
	 * Definition of a method that creates a filter for searching event IDs.
	 * 
	 * @param name
	 *            -The name of the event.
	 * @return The filter based on the name of the event.
	 */
	public SpectrumFilter createEventIDFilter(String name) throws Exception;

	/**
	 * Creates a filter based on the name of the model from the filter result.
	 * The actions that can be done depend on the condition specified by the
	 * condition parameter.
	 * 
	 * @param condition
	 *            -The operation to determine if the model name equals,
	 *            contains, ends with, etc.
	 * @param modelName
	 *            The name of the model.
	 * @return A filter based on the model name.
	 */
	public SpectrumFilter createModelNameFilter(final int condition, String modelName)
			throws Exception;

	/**
	 * Creates a filter based on the type of the model from the filter result.
	 * The actions that can be done depend on the condition specified by the
	 * condition parameter.
	 * 
	 * @param condition
	 *            -The operation to determine if the model type equals, contains,
	 *            ends with, etc.
	 * @param modelTypeName
	 *            The type of the model.
	 * @return A filter based on the model type.
	 */
	public SpectrumFilter createModelTypeNameFilter(final int condition, String modelTypeName)
			throws Exception;

	/**
	 * Creates a filter based on the network address of the model from the
	 * filter result. The actions that can be done depend on the condition
	 * specified by the condition parameter.
	 * 
	 * @param condition
	 *            -The operation to determine if the network address equals,
	 *            contains, ends with, etc.
	 * @param networkAddress
	 *            The network address of the model.
	 * @return A filter based on the network address of the model.
	 */
	public SpectrumFilter createModelNetworkAddressFilter(final int condition, String networkAddress)
			throws Exception;

	/**
	 * Creates a filter that considers whether the model is in maintenance mode.
	 */
	public SpectrumFilter createModelMaintenanceFilter(final int condition, boolean id)
			throws Exception;

	/**
	 * Creates a filter that considers whether the model is hibernating.
	 */
	public SpectrumFilter createModelHibernateFilter(final int condition, boolean id)
			throws Exception;
}
