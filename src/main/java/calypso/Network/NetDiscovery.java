package calypso.Network;

import calypso.JMSAConstants;
import calypso.JMSAStringTable;
import calypso.Utilities.progress.JMSADlgWait;

import java.awt.Frame;
import java.util.Vector;

/**
 * Runs a network discovery while showing a wait dialog, and keeps the results.
 */
public class NetDiscovery implements NetUIInterface
{
	private Frame frame;
	private boolean running = false;
	private NTC ntc;
	private Vector Res = new Vector(0);
	private NetWHOISTHEREDATA netData;
	
public NetDiscovery(Frame argFrame, NTC argNTC, NetWHOISTHEREDATA argNetData) throws Exception 
{
	super();
	netData = argNetData;
	frame = argFrame;
	ntc = argNTC;
	
	// The constructor does not return until discovery has completed or failed.
	doTask();
}

	public void currentStatus(Vector aResult){}
	public void currentStepStatus(){}
	public void completedStepStatus(){}
	/**
	 * A completion with any status ends the wait the same way, and the status value is dropped.
	 */
	public void completedStatus(Vector aResult, int aStatus){completedStatus(aResult);}
	public void completedStatus(Vector aResult)
	{
		Res = aResult;
		running = false;
	}
	
	public void taskFailed()
	{
		running = false;
	}

	public Vector getResults(){return Res;}
	
	private void doTask() throws Exception
	{
		JMSADlgWait waitDlg = new JMSADlgWait(frame , null, JMSAStringTable.getString(735), false, JMSAStringTable.getString(736));
		
		waitDlg.show();

		try
		{
			running = true;
			// start the discovery of the devices present in the current network
			ntc.beginDiscovery(this, netData);

			// Polls once per second; the loop ends only when completedStatus or taskFailed clears
			// the running flag. If neither is called, the loop waits forever.
			while(running){
				try{
					Thread.sleep(1000);
					waitDlg.repaint();
				} catch (InterruptedException e){
					if(JMSAConstants.getDebugOn()){
						System.out.println("interrupted");
					}
				}
			}
			waitDlg.kill();
		}catch(Exception e){
			// The dialog is closed on failure too, so it does not stay open after the exception is
			// passed on.
			waitDlg.kill();
			throw new Exception(e.toString());
		}
		
	}
	
}
