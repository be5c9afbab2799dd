package app.util

import android.content.DialogInterface
import cameracore.CameraLog
import cameraimpl.ProcessorSurface
import checks.Conditions
import colorpicker.ColorPickListener
import functional.Transform
import palette.PaletteController

class SessionCallbackAdapter(private val owner: Any) : Transform<Void, Void>,
    ColorPickListener {
    /**
     * This requires state 2, otherwise checkState throws, and it moves the session to state 3.
     */
    override fun onSessionConfigured(p0: Void?): Void? {
        val dialog = owner as ProcessingSession
        val cameraId = dialog.cameraInfo
        Conditions.checkState(
            dialog.state == 2,
            "Invalid state state:" + ProcessingStates.nameOf(dialog.state)
        )
        val sessionConfigSurfaces =
            dialog.sessionSetup.getSurfaces()
        val sessionProcessorSurfaces: MutableList<ProcessorSurface> =
            ArrayList()
        // Every surface must be a ProcessorSurface; the first one that is not fails the check
        // before the processor starts.
        for (deferrableSurface in sessionConfigSurfaces) {
            Conditions.checkState(
                deferrableSurface is ProcessorSurface,
                "Surface must be SessionProcessorSurface"
            )
            sessionProcessorSurfaces.add(deferrableSurface as ProcessorSurface)
        }
        dialog.processorConfig = ProcessorSessionConfig(
            cameraId,
            sessionProcessorSurfaces
        )
        CameraLog.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + dialog.sessionId + ")")
        dialog.sessionProcessor.onCaptureSessionStart(dialog.processorConfig)
        // State 3 is set before any pending work is applied, so the calls below see a started
        // session.
        dialog.state = 3
        val cOpt = dialog.pendingSessionConfig
        // The pending session config is applied but not cleared here, unlike the capture configs.
        if (cOpt != null) {
            dialog.applySessionConfig(cOpt)
        }
        val oInputConfigOpt = dialog.pendingCaptureConfigs
        if (oInputConfigOpt != null) {
            dialog.issueCaptureRequests(oInputConfigOpt)
            // Pending capture configs are issued once and then cleared so they are not sent again.
            dialog.pendingCaptureConfigs = null
        }
        return null
    }

    /**
     * `which` is used directly as the pen color.
     */
    override fun onColorSelected(
                dialog: DialogInterface?, which: Int, integers: Array<out Int>?
            ) {
        (owner as PaletteController).penView
            .setPenColor(which)
    }
}
