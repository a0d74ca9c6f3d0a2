/*
 * Holds one ejb entry read by ConfReader from the name and class-name attributes. ConfReader
 * stores it in its EJB table under the entry's element name.
 */
package com.eltetia.configuration;

public class JBEjb {
    
    private String name;
                
    private String className;                        
    
    public String getName() {
        return this.name;
    }
    public void setName( String value ) {
        this.name = value;
    }      
                       
    public String getClassName() {
        return this.className;
    }
    public void setClassName( String value ) {
        this.className = value;
    }   
            
    
}
