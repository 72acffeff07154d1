/*
 * Keeps one shared cache of Spectrum server connections and builds new ones on demand, plus
 * per-version class loaders and filter factories that are created once and then reused.
 * getServerXface first purges stale or disconnected cache entries, then looks up a key from
 * buildCacheId. On a miss it loads a version-specific connection class by name, configures it and
 * stores it in the cache. Class loaders come from a per-version jar list resolved against the
 * c2oHome property, and they are built under a shared lock. Filter factories are cached in static
 * fields keyed only by "v8" versus anything else.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SpectrumServerConnectionFactory
{ 
    /**
     * Filter factory cache for "v8", compared ignoring case; spectrumV9FilterFactory serves every
     * other version string.
     */
    static SpectrumFilterFactory  spectrumV8FilterFactory  = null;
    static SpectrumFilterFactory  spectrumV9FilterFactory  = null;
	/**
	 * Built at most once each, inside the UrlClassLoaderLock block of getURLClassLoader; "v8"
	 * selects the first, any other version the second.
	 */
	static URLClassLoader         spectrumV8ClassLoader    = null;
	static URLClassLoader         spectrumV9ClassLoader    = null;
	/**
	 * Its only use here is as the monitor for getURLClassLoader.
	 */
	static String                 UrlClassLoaderLock       = "SpectrumVersionClassLoaderLock";

	public final static long MAX_CACHED_DELAY = 300000L; // = 5 minutes in milliseconds
    
	protected static Logger logger = Logger.getLogger( SpectrumServerConnectionFactory.class );
	
	/**
	 * Connections keyed by their getCacheId; every access in this class goes through the
	 * synchronized static helpers below.
	 */
	protected static Hashtable<String, SpectrumServerConnection> mServerCache = new Hashtable<String, SpectrumServerConnection>();

	protected synchronized static SpectrumServerConnection getCachedServer( String key )
	{
	    return mServerCache.get(key);
	}
	
	protected synchronized static void putCachedServer( SpectrumServerConnection xface )
	{
	    mServerCache.put( xface.getCacheId(), xface );
	}
	
	/**
	 * Ids are gathered first and removed in a second loop, because removing entries while
	 * iterating values() would invalidate that iterator; an entry goes if it reports old or not
	 * connected.
	 */
	protected synchronized static void cleanOldXfaces()
	{
	    ArrayList<String> oldServers = new ArrayList<String>();
	    for( SpectrumServerConnection cachedXface : mServerCache.values() ) {
	        if(cachedXface.isOld() || !cachedXface.connected())
	            oldServers.add(cachedXface.getCacheId());
	    }
	    for( String old : oldServers )
	        mServerCache.remove(old);
	}
	
	/**
	 * A path that cannot become a URL is logged and skipped, so the result can be shorter than the
	 * input; the file's existence is not checked here.
	 */
	protected static Collection<URL> getJarURLs( String[] jars )
	{
	    ArrayList<URL> urls = new ArrayList<URL>();
        
	    for( int jx = 0; jx < jars.length; jx += 1 ) {
	        String jn = jars[jx];
	        URL url = null;
	        // Each jar path is resolved against the c2oHome system property. If that property is
	        // unset, File's (String, String) constructor treats the null parent as absent and the
	        // path resolves against the working directory.
	        File jf = new File(System.getProperty("c2oHome"), jn);

	        try {
	            // Goes through toURI so the path is encoded as a file: URL.
	            url = jf.toURI().toURL();
	        }
	        catch( Exception ex ) {
	            logger.error( "Invalid URL for spectrum jar file: " + jn, ex );
	        }

	        if( url == null ) {
	            logger.error( "Failed to resolve URL for jar file: " + jn );
	        }
	        else {
	            urls.add( url );
	        }
	    }

	    return urls;
	}

	/**
	 * The new loader's parent is this class's own loader, so under URLClassLoader's parent-first
	 * delegation any class the parent can find is taken from the parent rather than from these
	 * jars.
	 */
	protected URLClassLoader getUrlClassLoader( Collection<URL> jars )
	{
	    return new URLClassLoader(jars.toArray(new URL[0]), this.getClass().getClassLoader());
	}
	
	/**
	 * The null check and the assignment happen inside one synchronized block, so concurrent
	 * callers for the same version get a single shared loader. For example "V8" and "v8" return
	 * the same loader, and "v10" returns the v9 loader.
	 */
	protected URLClassLoader getURLClassLoader(String version)
	{
	    synchronized( UrlClassLoaderLock ) {
	        if( version.equalsIgnoreCase("v8") ) {
    	        // Shortcut if already instantiated
    	        if( spectrumV8ClassLoader != null )
    	            return spectrumV8ClassLoader;
    	        
    	        spectrumV8ClassLoader =  getUrlClassLoader(getJarURLs(getVersionJars(version)));
    	        return spectrumV8ClassLoader;
	        }
	        else {
	            // Assume v9 for all other versions
	            // Shortcut if already instantiated
               if( spectrumV9ClassLoader != null )
                   return spectrumV9ClassLoader;
	            
               spectrumV9ClassLoader =  getUrlClassLoader(getJarURLs(getVersionJars(version)));
               return spectrumV9ClassLoader;
	        }
	    }
	}
	
	/**
	 * Returns 32 paths for "v9" and 30 for "v8", half under ext-deploy and half under the agent
	 * repository directory. Any other version recurses with "v9", so for example "v7" gets the v9
	 * list.
	 */
	protected String[] getVersionJars( String version )
	{
	    // Assume v9 for all versions not v8
	    if( version.equalsIgnoreCase("v9") ) {
	        return new String[] {
	                "ext-deploy/spectrum/jars/v9/spectrumxface9.jar",
	                "ext-deploy/spectrum/jars/v9/spectrumxfacecore.jar",
	                "ext-deploy/spectrum/jars/v9/global90.jar",
	                "ext-deploy/spectrum/jars/v9/util90.jar",
	                "ext-deploy/spectrum/jars/v9/ssorb90.jar",
	                "ext-deploy/spectrum/jars/v9/ssorbutil90.jar",
	                "ext-deploy/spectrum/jars/v9/utilnet90.jar",
	                "ext-deploy/spectrum/jars/v9/utilsrv90.jar",
	                "ext-deploy/spectrum/jars/v9/vbjorb.jar",
	                "ext-deploy/spectrum/jars/v9/vbsec.jar",
	                "ext-deploy/spectrum/jars/v9/vbhelper90.jar",
	                "ext-deploy/spectrum/jars/v9/lm.jar",
	                "ext-deploy/spectrum/jars/v9/sanct6.jar",
	                "ext-deploy/spectrum/jars/v9/sanctuary.jar",
	                "ext-deploy/spectrum/jars/v9/jsafeJCEFIPS.jar",
	                "ext-deploy/spectrum/jars/v9/utilapp90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/spectrumxface9.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/spectrumxfacecore.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/global90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/util90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/ssorb90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/ssorbutil90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/utilnet90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/utilsrv90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/vbjorb.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/vbsec.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/vbhelper90.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/lm.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/sanct6.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/sanctuary.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/jsafeJCEFIPS.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v9/utilapp90.jar"
	        };
	    }
	    else if( version.equalsIgnoreCase("v8") ) {
	        return new String[] {   // Spectrum jar files for v8

	                "ext-deploy/spectrum/jars/v8/spectrumxface8.jar",
	                "ext-deploy/spectrum/jars/v8/spectrumxfacecore.jar",
	                "ext-deploy/spectrum/jars/v8/global81.jar",
	                "ext-deploy/spectrum/jars/v8/jsafeJCEFIPS.jar",
	                "ext-deploy/spectrum/jars/v8/lm.jar",
	                "ext-deploy/spectrum/jars/v8/ssorbbeans81.jar",
	                "ext-deploy/spectrum/jars/v8/ssorb81.jar",
	                "ext-deploy/spectrum/jars/v8/ssorbutil81.jar",
	                "ext-deploy/spectrum/jars/v8/util81.jar",
	                "ext-deploy/spectrum/jars/v8/utilapp81.jar",
	                "ext-deploy/spectrum/jars/v8/utilnet81.jar",
	                "ext-deploy/spectrum/jars/v8/utilsrv81.jar",
	                "ext-deploy/spectrum/jars/v8/vbhelper81.jar",
	                "ext-deploy/spectrum/jars/v8/vbjorb.jar",
	                "ext-deploy/spectrum/jars/v8/vbsec.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/spectrumxface8.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/spectrumxfacecore.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/global81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/jsafeJCEFIPS.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/lm.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/ssorbbeans81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/ssorb81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/ssorbutil81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/util81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/utilapp81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/utilnet81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/utilsrv81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/vbhelper81.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/vbjorb.jar",
	                ".c2orepository/.c2oagentresources/lib/spectrum/jars/v8/vbsec.jar",
	        };
	    }
	    else
	        return getVersionJars("v9");
	}
	
    /**
     * Every call first evicts stale entries, then returns the cached connection for the exact key
     * if present. Otherwise it loads the version's class through this class's own loader,
     * instantiates it and calls setAttributes. A load or construction failure logs and returns
     * null. A hit requires the stored connection's getCacheId to match the key built here.
     */
    public SpectrumServerConnection getServerXface(String version, String server, String user, String pwd, Integer port )
    {
    	// Clean out any obsolete connections every time a connection request is received
        cleanOldXfaces();

        // A null port falls back to the default naming port, and that string is also the port part
        // of the cache key.
        String nport = port == null
            ? String.valueOf( SpectrumServerConnection.DEFAULT_SPECTRUM_NAMING_PORT ) : port.toString();
    	// For example version "v9", server "SpecHost", user "admin", password "pw" and port 8080
    	// give the key "v9:spechost:admin:pw:8080".
    	SpectrumServerConnection xface = getCachedServer( buildCacheId( version, server, user, pwd, nport ) );
    	
    	if( xface != null )
        {
    	    // Return cached connection
    	    logger.info( "Re-using cached spectrum interface object to server " + server + " (user=" + user + " , version=" + version + " , port=" + nport + ")" );
    	    return xface;
        }

		// Create new connection to server
       try
        {
        	String spectrumXfaceClassName = "";

        	// Matching here is case-sensitive, unlike getURLClassLoader and getFilterFactory, so
        	// "V8" takes the warning branch and yields the v9 class.
        	if ( version.equals( "v8" ) )
        	{
        		spectrumXfaceClassName = "com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface80";
        	}
            else
            if ( version.equals( "v9" ) )
            {
            	spectrumXfaceClassName = "com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90";
            }
            else
            {
                logger.warn( "Invalid Spectrum version requested: " + version + " - creating a V9 connection" );
                spectrumXfaceClassName = "com.lannonix.c2o.service.serviceoperation.spectrum.SpectrumServerXface90";
            }

       		Class cls = getClass().getClassLoader().loadClass( spectrumXfaceClassName );
            if( cls != null )
            {
                try
                 {
               		// newInstance needs a public no-argument constructor; the cast fails if the
               		// loaded class is not a SpectrumServerConnection, and either failure is caught
               		// below.
               		xface = SpectrumServerConnection.class.cast(cls.newInstance());
               		xface.setAttributes( user, pwd, server, nport );
                 }
                catch( Exception e )
                 {
                    logger.error( "Failed to create Spectrum interface object version " + version, e );
                    return null;
                 }
            }
        }
        catch( ClassNotFoundException e )
        {
            logger.error( "Failed to load version " + version + " of spectrum interface object:", e );
            return null;
        }

      logger.info( "Created spectrum interface object to server " + server + " (user=" + user + " , version=" + version + " , port=" + nport + ")" );

      // Stored under xface.getCacheId(), not under the key looked up above.
      putCachedServer( xface );
      return xface;

    }

    /**
     * Only the server is lower-cased, so "HOST" and "host" share an entry while "Admin" and
     * "admin", or "V9" and "v9", do not. The password is part of the key, so a changed password
     * yields a new entry.
     */
    public static String buildCacheId( String version, String server, String user, String pwd, String port )
    {
        return version + ":" + server.toLowerCase() + ":" + user + ":" + pwd + ":" + port;
    }

    /**
     * Both versions instantiate the same FilterFactory class; the version only decides which
     * static field caches the result. For example "V8" and "v8" share one factory, and every other
     * string shares the other. A failed load or construction returns null and leaves nothing
     * cached, so the next call tries again.
     */
    public SpectrumFilterFactory getFilterFactory( String version )
    {
    	try
        {
           // Return the factory already created for this version, if any
           if( version.equalsIgnoreCase("v8") ) {
               if( spectrumV8FilterFactory != null )
               {
           		   return spectrumV8FilterFactory;
               }
           }
            else {
                if( spectrumV9FilterFactory != null )
                {
            		   return spectrumV9FilterFactory;
                }
            }
        	
        	String factoryName = "com.lannonix.c2o.service.serviceoperation.spectrum.FilterFactory";
       		Class cls = getClass().getClassLoader().loadClass( factoryName );
            if( cls == null )
            {
                return null;
            }
            else
            {
	            try
	            {
	           		SpectrumFilterFactory fact = SpectrumFilterFactory.class.cast(cls.newInstance());
	           		
	                if( version.equalsIgnoreCase("v8") )
	                    spectrumV8FilterFactory = fact;
	                else
	                    spectrumV9FilterFactory = fact;
	           		return fact;
	            }
	            catch( Exception e )
	            {
	                logger.error( "Failed to create SpectrumFilterFactory for version " + version, e );
	                return null;
	            }
            }
    	}
    	catch( ClassNotFoundException e )
        {
            logger.error( "Failed to create SpectrumFilterFactory for version " + version, e );
            e.printStackTrace();
        }
        return null;
    }
}
